/*
 * Draws a filled, anti-aliased circle whose color comes from the layout at construction, or later
 * from setFillColor, which asks for a redraw.
 */
package com.cyvetro.zgtgps.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 实心圆, 圆心在View中心, 直径取宽高中较小者
 */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The layout sets the fill color with android:fillColor; white when it is absent.
     */
    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute array holds one entry, so the color is read back at index 0; recycle then
        // hands the array back.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.fillColor});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
        paint.setStyle(Paint.Style.FILL);
    }

    public void setFillColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is the smaller half-side: a 100 by 60 view gives centre (50, 30) and radius
        // 30.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
    }
}
