// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): something added to a map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    /**
     * The map this overlay is on, or null once it has been removed.
     */
    volatile BaiduMap map;

    /**
     * Takes this overlay off its map. Calling it again does nothing.
     */
    public void remove() {
        BaiduMap owner = map;
        if (owner != null) {
            owner.removeOverlay(this);
        }
    }
}
