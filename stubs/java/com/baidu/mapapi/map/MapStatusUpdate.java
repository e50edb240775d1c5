// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): a change of the map status,
// applied by BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
