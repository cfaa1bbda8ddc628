/*
 * Items grouped by ClusterManager; the icon is used only when an item stands alone.
 */
package com.evberix.binbox.map.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 可聚合的地图点：位置和单独显示时的图标
 */
public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
