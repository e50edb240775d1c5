// Plain stand-in for the Baidu Map Android SDK (com.baidu.mapapi): the map view. It shows no map
// tiles; it holds the BaiduMap, lays out the info window and hands marker taps on.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    /**
     * The window shown now, or null. UI thread only.
     */
    private InfoWindow infoWindow = null;
    private boolean loadPosted = false;
    private boolean destroyed = false;

    private final Runnable mapLoadedTask = new Runnable() {
        @Override
        public void run() {
            if (!destroyed) {
                map.dispatchMapLoaded();
            }
        }
    };

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always the same BaiduMap.
     */
    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * A map-loaded callback still pending is dropped.
     */
    public void onDestroy() {
        destroyed = true;
        removeCallbacks(mapLoadedTask);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoWindow.view.getParent() == this) {
            View view = infoWindow.view;
            Point point = map.getProjection().toScreenLocation(infoWindow.position);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int viewleft = point.x - width / 2;
            int viewtop = point.y - height + infoWindow.yOffset;
            view.layout(viewleft, viewtop, viewleft + width, viewtop + height);
        }
        if (!loadPosted) {
            loadPosted = true;
            post(mapLoadedTask);
        }
    }

    /**
     * Taps that no child (such as the info window) takes go to the markers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float radius = 24 * getResources().getDisplayMetrics().density;
            map.dispatchTap(event.getX(), event.getY(), radius);
        }
        return true;
    }

    void showInfoWindowView(InfoWindow window) {
        hideInfoWindowView();
        View view = window.view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        infoWindow = window;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindowView() {
        if (infoWindow != null) {
            removeView(infoWindow.view);
            infoWindow = null;
        }
    }
}
