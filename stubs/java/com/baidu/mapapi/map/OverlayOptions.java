// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): what an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    /**
     * Makes the overlay that BaiduMap.addOverlay puts on the map.
     */
    abstract Overlay createOverlay();
}
