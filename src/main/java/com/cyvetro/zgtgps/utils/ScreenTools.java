/*
 * Converts dp to pixels through one shared instance, bound to the application context of the first
 * caller.
 */
package com.cyvetro.zgtgps.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenTools {

    private static ScreenTools mScreenTools;
    private Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        if (mScreenTools == null) {
            mScreenTools = new ScreenTools(context);
        }
        return mScreenTools;
    }

    /**
     * dp 转 px, 负值同样换算(用作偏移)
     */
    public int dip2px(int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: density 1.5 and 3 dp give 4.5 + 0.5, so 5
        // px.
        return (int) (dip * scale + 0.5f);
    }
}
