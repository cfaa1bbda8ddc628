// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayOptions): the description of an
// overlay to add with BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
