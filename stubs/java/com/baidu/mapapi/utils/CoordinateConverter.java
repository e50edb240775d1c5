// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): converts points into Baidu's
// BD-09 coordinates with the public WGS-84 -> GCJ-02 -> BD-09 formulas.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        /** WGS-84, as a GPS receiver gives it. */
        GPS,
        /** GCJ-02, the national grid of mainland China. */
        COMMON
    }

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    /**
     * Returns the point in BD-09, or null when no point was given.
     */
    public LatLng convert() {
        if (coord == null) {
            return null;
        }
        LatLng gcj = (from == CoordType.GPS) ? wgsToGcj(coord) : coord;
        return gcjToBd(gcj);
    }

    // The GCJ-02 offset is defined only inside China; outside it the point stays as it is.
    private static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static LatLng wgsToGcj(LatLng p) {
        if (outOfChina(p.latitude, p.longitude)) {
            return p;
        }
        double dlat = transformLat(p.longitude - 105.0, p.latitude - 35.0);
        double dlng = transformLng(p.longitude - 105.0, p.latitude - 35.0);
        double radlat = p.latitude / 180.0 * Math.PI;
        double magic = Math.sin(radlat);
        magic = 1 - EE * magic * magic;
        double sqrtmagic = Math.sqrt(magic);
        dlat = (dlat * 180.0) / ((A * (1 - EE)) / (magic * sqrtmagic) * Math.PI);
        dlng = (dlng * 180.0) / (A / sqrtmagic * Math.cos(radlat) * Math.PI);
        return new LatLng(p.latitude + dlat, p.longitude + dlng);
    }

    private static LatLng gcjToBd(LatLng p) {
        double x = p.longitude;
        double y = p.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
