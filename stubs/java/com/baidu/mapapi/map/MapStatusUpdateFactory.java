// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdateFactory).
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Moves to the status's centre and zoom (each kept when not set; null changes nothing). */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, 0f);
    }

    /** One zoom level closer. */
    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(null, 1f);
    }

    /** One zoom level farther. */
    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(null, -1f);
    }
}
