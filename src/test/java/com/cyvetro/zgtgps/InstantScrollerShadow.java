package com.cyvetro.zgtgps;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's clock stands still between posted runnables, where a phone's moves on: a scroll that
 * re-posts itself until its time is up (the pull-to-refresh header's) would never end. Here a
 * started scroll is at its end on the first step.
 */
@Implements(Scroller.class)
public class InstantScrollerShadow {

    @RealObject
    private Scroller realScroller;

    @Implementation
    protected boolean computeScrollOffset() {
        if (realScroller.isFinished()) return false;
        realScroller.abortAnimation();
        return true;
    }
}
