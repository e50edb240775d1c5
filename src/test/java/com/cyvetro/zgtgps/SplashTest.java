/*
 * Checks the splash delay by advancing the main looper in two steps. After 1.9 s nothing has been
 * started; after 2.1 s in all, the splash has started LoginActivity and is finishing.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvetro.zgtgps.activities.InitActivity;
import com.cyvetro.zgtgps.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensLoginAfterTwoSeconds() {
        ActivityController<InitActivity> splash = Robolectric.buildActivity(InitActivity.class).setup();

        // This stops just under the delay, so getNextStartedActivity returns null because nothing
        // was started yet.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // 200 ms more passes the delay, so the posted switch to the login screen runs.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
