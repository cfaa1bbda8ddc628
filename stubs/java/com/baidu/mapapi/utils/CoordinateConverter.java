// Stand-in for the Baidu map SDK (com.baidu.mapapi.utils.CoordinateConverter): converts a point
// from another coordinate system into Baidu's BD-09. Only COMMON (GCJ-02, the system of Gaode and
// most Chinese map services) is a source here; it uses the widely published GCJ-02 to BD-09 formula.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        COMMON
    }

    private CoordType from;
    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.source = latLng;
        return this;
    }

    /** The source point in BD-09; null when no point or source system was given. */
    public LatLng convert() {
        if (source == null || from == null) {
            return null;
        }
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = source.longitude;
        double y = source.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
