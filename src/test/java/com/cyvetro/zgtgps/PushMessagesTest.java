/*
 * Checks push handling against a GpsServer on Support.PORT that is started before and stopped
 * after each test. Each test first logs in through Support.loginToMain and then drives the app's
 * GCM services by hand. The registration service is run from the intent that the main screen
 * queued, and pushes arrive by starting MyGcmListenerService with message extras. Results are read
 * from Robolectric's shadows: the local broadcast, the posted notifications, the screens their
 * pending intents open, and the main screen's push message ListView, whose visibility follows both
 * its row count and the screen's pause and resume.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvetro.zgtgps.activities.LoginActivity;
import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.gcm.MyGcmListenerService;
import com.cyvetro.zgtgps.gcm.QuickstartPreferences;
import com.cyvetro.zgtgps.gcm.RegistrationIntentService;

import gpsstub.GpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** GCM registration and the push messages that the main screen lists. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        // Started per test and stopped in tearDown, so no test sees another test's server.
        server = Support.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The server's pushregstatus "1", stored at login, makes the main screen register for push. */
    @Test
    public void mainScreenRegistersForPush() {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        // The main screen only queues this service, so its intent is taken off the started list
        // and run by hand below.
        Intent registration = Support.startedService(main, RegistrationIntentService.class);

        // A one-element array lets the anonymous receiver write the token back into this method.
        final String[] token = new String[1];
        // The receiver is registered before the service runs because a local broadcast only
        // reaches receivers registered when it is sent.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                token[0] = intent.getBundleExtra("reginfo").getString("token");
            }
        }, new IntentFilter(QuickstartPreferences.REGISTRATION_COMPLETE));
        // handleIntent does the service's work on the test thread; the idle that follows delivers
        // the broadcast it queued.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        ShadowLooper.idleMainLooper();
        assertNotNull(token[0]);
    }

    /** A push shows a notification and a row in the list; leaving the screen hides the list; a tap deletes the row. */
    @Test
    public void pushedMessageShowsInListAndTapDeletesIt() {
        ActivityController<MainActivity> controller = Support.loginToMain("demo", "123456");
        MainActivity main = controller.get();
        ListView list = main.findViewById(R.id.activity_main_pushmessage);
        // With no messages yet, the list is hidden.
        assertEquals(View.GONE, list.getVisibility());

        Intent push = new Intent(main, MyGcmListenerService.class)
                .putExtra("from", "/topics/global").putExtra("message", "车辆已进入围栏");
        // The push is delivered the way the system starts a service, with flags 0 and start id 1.
        Robolectric.buildService(MyGcmListenerService.class, push).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one push was sent, so the first notification is the one for it.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("车辆已进入围栏", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getCount());

        // Pausing hides the list even though it still holds the row, and resuming shows it again.
        controller.pause();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, list.getVisibility());
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.getVisibility());

        // No layout pass runs here, so the rows are built from the adapter before getChildAt can
        // return one.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("车辆已进入围栏", ((TextView) row.findViewById(R.id.messagecontent)).getText().toString());
        // Tapping the only row removes it, and the empty list is hidden again.
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getCount());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** After a tap on one notification, the next one still opens the app. */
    @Test
    public void eachNotificationOpensTheAppAfterAnotherWasTapped() throws Exception {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        // Two pushes give two notifications, and neither carries a from extra.
        for (String message : new String[] {"一", "二"}) {
            Intent push = new Intent(main, MyGcmListenerService.class).putExtra("message", message);
            Robolectric.buildService(MyGcmListenerService.class, push).create().startCommand(0, 1);
        }
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Each pending intent is sent in turn and must start the login screen, so the second
            // one still works after the first was used.
            notification.contentIntent.send();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
