// Plain stand-in for the Baidu panorama SDK (com.baidu.lbsapi.panoramaview): a street-view view. It shows no
// imagery; it keeps the position and heading it was given and reports each load to its listener.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

public class PanoramaView extends FrameLayout {

    public enum ImageDefinition {
        ImageDefinitionHigh
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PanoramaViewListener listener;
    private ImageDefinition imageDefinition;
    private double longitude;
    private double latitude;
    private float heading;

    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanoramaImageLevel(ImageDefinition imageDefinition) {
        this.imageDefinition = imageDefinition;
    }

    /**
     * Keeps the position and starts loading it: onLoadPanoramaBegin and then onLoadPanoramaEnd
     * reach the listener through the main looper.
     */
    public void setPanorama(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        final String description = String.format(Locale.US, "{\"x\":%f,\"y\":%f}", longitude, latitude);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadPanoramaBegin();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadPanoramaEnd(description);
                }
            }
        });
    }

    public void setPanoramaHeading(float heading) {
        this.heading = heading;
    }

    public double getPanoramaLongitude() {
        return longitude;
    }

    public double getPanoramaLatitude() {
        return latitude;
    }

    public float getPanoramaHeading() {
        return heading;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * A load still pending reports nothing more.
     */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
