// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Projection): converts between points of the
// map and pixels of its view, with a Web Mercator world 256 * 2^zoom pixels wide centred on the
// map status's target.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return 256 * Math.pow(2, status.zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    /**
     * Only the target and zoom of the map status go into this stub's projection. The SDK's
     * projection also follows the map's rotation and overlook, so on a rotated or tilted map its
     * pixels differ from these.
     */
    public Point toScreenLocation(LatLng latLng) {
        double x = worldX(latLng.longitude) - worldX(status.target.longitude) + width / 2.0;
        double y = worldY(latLng.latitude) - worldY(status.target.latitude) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = point.x - width / 2.0 + worldX(status.target.longitude);
        double wy = point.y - height / 2.0 + worldY(status.target.latitude);
        double longitude = wx / worldSize() * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / worldSize();
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
