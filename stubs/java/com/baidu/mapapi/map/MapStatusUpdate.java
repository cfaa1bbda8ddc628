// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate): a change to apply to the
// map's status, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    /** The status after this change: the parts the update names, the rest from current. */
    MapStatus applyTo(MapStatus current) {
        LatLng target = status != null && status.target != null ? status.target : current.target;
        float zoom = status != null && !Float.isNaN(status.zoom) ? status.zoom : current.zoom + zoomBy;
        return new MapStatus(target, Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom)));
    }
}
