// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): a point overlay that can be
// tapped.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private volatile LatLng position;
    private final BitmapDescriptor icon;
    private final Bundle extraInfo;
    private volatile float rotate;
    final float anchorX;
    final float anchorY;
    final int zIndex;

    Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.extraInfo = options.extraInfo;
        this.rotate = options.rotate;
        this.anchorX = options.anchorX;
        this.anchorY = options.anchorY;
        this.zIndex = options.zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * The stub only stores the angle; in the Baidu SDK it also turns the marker's drawn icon.
     */
    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
