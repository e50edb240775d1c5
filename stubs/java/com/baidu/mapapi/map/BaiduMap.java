// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): the map controller of a
// MapView. It keeps the map status and the overlays; nothing is drawn.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * addOverlay, Overlay.remove, setMapStatus and getMapStatus may be called from any thread.
 * Info windows are shown and hidden on the UI thread (calls from other threads are posted there).
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /**
         * Called on the UI thread when a marker is tapped.
         */
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();

    /**
     * Starts centred on Beijing at zoom 12. Guarded by this.
     */
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);

    private volatile int mapType = MAP_TYPE_NORMAL;
    private volatile boolean buildingsEnabled = true;
    private volatile boolean myLocationEnabled = false;
    private volatile MyLocationConfiguration myLocationConfiguration;
    private volatile OnMapLoadedCallback mapLoadedCallback;
    private volatile OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setBuildingsEnabled(boolean enabled) {
        this.buildingsEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /**
     * The callback is called once, on the UI thread, after the MapView has first been laid out.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.mapLoadedCallback = callback;
    }

    public synchronized MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * A field the update leaves out (target null, zoom NaN) keeps its current value.
     */
    public void setMapStatus(MapStatusUpdate update) {
        synchronized (this) {
            LatLng target = (update.status.target != null) ? update.status.target : mapStatus.target;
            float zoom = Float.isNaN(update.status.zoom) ? mapStatus.zoom : update.status.zoom;
            mapStatus = new MapStatus(target, zoom);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mapView.requestLayout();
            }
        });
    }

    /**
     * Puts the overlay made from the options on the map and returns it: a Marker for
     * MarkerOptions, a Polyline for PolylineOptions.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /**
     * Shows the window's view over the map; a window already shown is closed first.
     */
    public void showInfoWindow(final InfoWindow infoWindow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mapView.showInfoWindowView(infoWindow);
            }
        });
    }

    public void hideInfoWindow() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mapView.hideInfoWindowView();
            }
        });
    }

    public Projection getProjection() {
        return new Projection(this, mapView);
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    void dispatchMapLoaded() {
        OnMapLoadedCallback callback = mapLoadedCallback;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    /**
     * Hands a tap at (x, y) on the MapView to the marker listener when a marker lies within
     * radius pixels of it (the nearest one wins). Returns whether a marker was hit.
     */
    boolean dispatchTap(float x, float y, float radius) {
        Projection projection = getProjection();
        Marker hit = null;
        double best = radius;
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker) || ((Marker) overlay).getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(((Marker) overlay).getPosition());
            double distance = Math.hypot(point.x - x, point.y - y);
            if (distance <= best) {
                best = distance;
                hit = (Marker) overlay;
            }
        }
        OnMarkerClickListener listener = markerClickListener;
        if (hit != null && listener != null) {
            listener.onMarkerClick(hit);
        }
        return hit != null;
    }

    private void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
