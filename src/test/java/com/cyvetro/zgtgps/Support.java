package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cyvetro.zgtgps.activities.LoginActivity;
import com.cyvetro.zgtgps.activities.MainActivity;

import gpsstub.GpsServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

/** What the tests share: the stand-in server, waiting on the app's own threads, the login. */
public final class Support {
    /** The port that the manifest's webapirootproduct names. */
    public static final int PORT = 8765;

    static {
        // Baidu's fixed host is reached through the JVM's proxy setting, at the stand-in server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(PORT));
    }

    private Support() {
    }

    public static GpsServer startServer() throws IOException {
        return GpsServer.start(PORT);
    }

    /** Runs the main looper until cond holds: HTTP and database work answer through it. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity that activity started, waited for. */
    public static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The intent with which activity started a service of that class, taken off the started list (services don't run by themselves here). */
    public static Intent startedService(Activity activity, Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedService()) != null) {
            if (service.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    /** Ends the app's token on the server, as a logout elsewhere does: its next call is answered 401. */
    public static void endToken(Activity activity) throws IOException {
        String token = ((BaseApplication) activity.getApplication()).applicationComponent().dataStore().getAccessToken();
        HttpURLConnection logout = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/auth/logout").openConnection();
        logout.setRequestProperty("Authorization", token);
        logout.setRequestProperty("ApiId", "test");
        assertEquals(200, logout.getResponseCode());
        logout.disconnect();
    }

    /** The login screen, as the splash opens it. */
    public static ActivityController<LoginActivity> loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** Types user and password on the login screen and taps 登录. */
    public static void typeAndLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.activity_login_username)).setText(user);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(password);
        login.findViewById(R.id.activity_login_login).performClick();
    }

    /** Logs in through the login screen and opens the main screen that it starts. */
    public static ActivityController<MainActivity> loginToMain(String user, String password) {
        LoginActivity login = loginScreen().get();
        typeAndLogin(login, user, password);
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }
}
