/*
 * Robolectric tests of PullDataService, which polls the GpsServer and fills the main screen's car
 * list. setUp logs in; each test then builds the service from MainActivity's start intent with
 * startPull, and tearDown destroys it, so every test has to call startPull. The token cases cover
 * a token the server has ended, a token past its local lifetime that is renewed with the stored
 * password so polling goes on, and a renewal the server refuses, which sends the user back to the
 * login screen.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvetro.zgtgps.activities.LoginActivity;
import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.activities.PullDataService;
import com.cyvetro.zgtgps.events.ManualRefreshDataEvent;
import com.cyvetro.zgtgps.preferences.DataStore;

import gpsstub.GpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The live polling service, as MainActivity starts it (every 10 s, the server's interval). */
@RunWith(RobolectricTestRunner.class)
public class PullDataServiceTest {
    private GpsServer server;
    private MainActivity main;
    private ServiceController<PullDataService> pull;

    @Before
    public void setUp() throws Exception {
        server = Support.startServer();
        main = Support.loginToMain("demo", "123456").get();
    }

    @After
    public void tearDown() {
        // Assumes startPull ran; each test calls it.
        pull.destroy();
        server.stop();
    }

    @Test
    public void aPollPutsThePositionsIntoTheList() {
        ListView list = carList();
        startPull();
        pull.startCommand(0, 2); // each main screen, a web window's too, starts it again

        // Rows show "获取中..." until a poll brings their car's position.
        Support.waitFor(() -> !text(list, 0, R.id.main_carlists_item_speed).equals("获取中..."));
        // The first car's data is shown as speed with a "Km/h" suffix, heading as a compass word
        // and valid fix as "已经定位".
        assertEquals("36.0Km/h", text(list, 0, R.id.main_carlists_item_speed));
        assertEquals("正东", text(list, 0, R.id.main_carlists_item_head));
        assertEquals("已经定位", text(list, 0, R.id.main_carlists_item_gpsvalid));
        // The fifth car has no valid fix.
        assertEquals("未定位", text(list, 4, R.id.main_carlists_item_gpsvalid));
        assertEquals("获取中...", text(list, 5, R.id.main_carlists_item_speed)); // car 6 never sent one
    }

    @Test
    public void aPollWithAnEndedTokenGoesBackToLogin() throws Exception {
        // The server ends the token before the first poll, so that poll is refused at once.
        Support.endToken(main);
        startPull();
        // A refused poll starts the login screen and finishes the main screen.
        assertEquals(LoginActivity.class.getName(), Support.nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPollPastTheTokensEndRenewsItAndPollingGoesOn() throws Exception {
        ListView list = carList();
        String oldtoken = dataStore().getAccessToken();
        // A negative lifetime marks the token as expired here, so the service renews it before
        // polling.
        dataStore().setExpires(-1000); // its lifetime has passed here
        Support.endToken(main); // and the server takes it no more
        startPull();
        // Renewal uses the stored password; isAuthorized turns true once a new token is stored.
        Support.waitFor(() -> dataStore().isAuthorized());
        assertNotEquals(oldtoken, dataStore().getAccessToken());

        // Posting ManualRefreshDataEvent(0) starts the next poll without waiting for the 10 s
        // period.
        BaseApplication.getInstance().applicationComponent().eventBus().post(new ManualRefreshDataEvent(0)); // the next poll
        Support.waitFor(() -> text(list, 0, R.id.main_carlists_item_speed).equals("36.0Km/h"));
        // Polling went on without a trip to the login screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aPollWhoseTokenRenewalIsRefusedGoesBackToLogin() {
        // The token is expired only here; the wrong stored password makes its renewal fail.
        dataStore().setExpires(-1000);
        dataStore().setPassword("654321"); // changed elsewhere since this login
        startPull();
        assertEquals(LoginActivity.class.getName(), Support.nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    private ListView carList() {
        main.findViewById(R.id.activity_main_carlists).performClick();
        ListView list = main.findViewById(R.id.tab_carlists_list);
        // Idling 200 ms lets the tab load its list before the adapter is counted; the six cars
        // then arrive from the server.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Support.waitFor(() -> list.getAdapter().getCount() == 6);
        return list;
    }

    private static DataStore dataStore() {
        return BaseApplication.getInstance().applicationComponent().dataStore();
    }

    private void startPull() {
        pull = Robolectric.buildService(PullDataService.class, Support.startedService(main, PullDataService.class))
                .create().startCommand(0, 1);
    }

    private static String text(ListView list, int row, int id) {
        // Passing a null convertView builds a fresh row from the adapter, so any row can be read,
        // even one not laid out on screen.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
