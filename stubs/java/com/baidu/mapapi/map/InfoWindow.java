// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): a view shown over the map at a
// point.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * The view's bottom centre sits at the point, moved down by yOffset pixels (negative moves it
 * up).
 */
public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
