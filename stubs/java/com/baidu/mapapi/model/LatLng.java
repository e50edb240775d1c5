// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): a geographic point.
package com.baidu.mapapi.model;

/**
 * A point in degrees. Points on the map are in Baidu's BD-09 coordinates; CoordinateConverter
 * turns GPS points into them.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
