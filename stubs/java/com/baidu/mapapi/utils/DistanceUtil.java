// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): distance between two points.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
    /**
     * Mean earth radius in metres.
     */
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Great-circle distance in metres (haversine formula).
     */
    public static double getDistance(LatLng p1, LatLng p2) {
        double lat1 = Math.toRadians(p1.latitude);
        double lat2 = Math.toRadians(p2.latitude);
        double dlat = lat2 - lat1;
        double dlng = Math.toRadians(p2.longitude - p1.longitude);
        double h = Math.sin(dlat / 2) * Math.sin(dlat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dlng / 2) * Math.sin(dlng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
