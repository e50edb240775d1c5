// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): makes MapStatusUpdates.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
