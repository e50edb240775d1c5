/*
 * A TextView that never consumes touch events. onTouchEvent always returns false, so taps on its
 * text start no link or click handling in this view, and the touch is left for its parent to
 * handle.
 */
package com.cyvetro.zgtgps.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView，文字无法点击
 */
public class PushMessage_TextView extends TextView {
	public PushMessage_TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PushMessage_TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PushMessage_TextView(Context context) {
		super(context);
	}

	/**
	 * 不处理触摸事件，始终返回false
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
