// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): an image for a marker, a
// location icon or a line texture.
package com.baidu.mapapi.map;

/**
 * Names the drawable resource the image comes from; nothing is drawn from it here.
 */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
