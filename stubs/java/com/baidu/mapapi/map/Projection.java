// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): turns map points into pixels
// on the MapView.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain Web Mercator projection around the map's current centre: at zoom z the whole world is
 * 256 * 2^z pixels wide.
 */
public final class Projection {
    private final BaiduMap map;
    private final MapView view;

    Projection(BaiduMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    /**
     * Where the point is on the MapView, in pixels from its top left corner, for the map status
     * at the time of the call.
     */
    public Point toScreenLocation(LatLng position) {
        MapStatus status = map.getMapStatus();
        double worldsize = 256.0 * Math.pow(2.0, status.zoom);
        double x = view.getWidth() / 2.0 + (position.longitude - status.target.longitude) / 360.0 * worldsize;
        double y = view.getHeight() / 2.0
                - (mercatorY(position.latitude) - mercatorY(status.target.latitude)) / (2.0 * Math.PI) * worldsize;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4.0 + rad / 2.0));
    }
}
