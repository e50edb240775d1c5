// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): a line overlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    final int width;
    final List<LatLng> points;
    final BitmapDescriptor customTexture;
    final boolean dottedLine;

    Polyline(PolylineOptions options) {
        this.width = options.width;
        this.points = options.points;
        this.customTexture = options.customTexture;
        this.dottedLine = options.dottedLine;
    }
}
