/*
 * Runs the app once from its splash screen against a GpsServer and prints each screen as text. The
 * port comes from the gpsstub.port property, or Support.PORT if that is unset. The splash is set
 * up, and the looper is advanced two seconds so its delayed switch runs. The activity it started
 * is then built from that intent and printed too. describe walks the decor view tree depth first
 * and prints each visible view that has an app id or text.
 */
package com.cyvetro.zgtgps;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvetro.zgtgps.activities.InitActivity;

import gpsstub.GpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the stand-in GPS server, then the app from its launcher, as a phone starts it. Run
 * by the README's start command; it prints the screen that shows after the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        GpsServer server = GpsServer.start(Integer.getInteger("gpsstub.port", Support.PORT));
        try {
            Activity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
            System.out.println(describe(splash));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The next screen is built from the intent's class name and with that same intent, so
            // it gets the same extras; asSubclass throws if the name is not an Activity.
            Activity shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println(describe(shown));
        } finally {
            server.stop();
        }
    }

    /** The screen as text: each shown view with its id and text, indented by depth. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        describe(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only ids from the app's own resource package are named, that is, ids whose top byte is
        // 0x7f (0x7f0a0012 >>> 24 is 0x7f); NO_ID (-1) and framework ids give null.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // A view with neither an id nor text prints nothing, but its children are still visited
        // one level deeper, so indentation always follows tree depth.
        if (id != null || (text != null && text.length() > 0)) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (id != null) out.append(" #").append(id);
            if (text != null && text.length() > 0) out.append(" \"").append(text).append('"');
            if (view instanceof TextView && ((TextView) view).getHint() != null) {
                out.append(" hint=\"").append(((TextView) view).getHint()).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), depth + 1, out);
        }
    }
}
