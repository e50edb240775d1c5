/*
 * Robolectric tests that log in as demo/123456 against a local GpsServer and drive the
 * MainActivity that opens after login. Most tests post events on the application's Otto bus
 * through post, which idles the main looper so the subscribers' work is done before the
 * assertions. The tests then read the tab group, the tagged fragments, the intents the activity
 * started, toasts and the stored access token. Token liveness is checked on the server, so logout
 * is proven to end the token on both sides. setUp starts a fresh server for each test and tearDown
 * stops it.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvetro.zgtgps.activities.LoginActivity;
import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.activities.MoreActivity;
import com.cyvetro.zgtgps.activities.PanoramaActivity;
import com.cyvetro.zgtgps.activities.PositionDataService;
import com.cyvetro.zgtgps.activities.PullDataService;
import com.cyvetro.zgtgps.dialogs.InfoDialog;
import com.cyvetro.zgtgps.events.ChangeShowFragmentEvent;
import com.cyvetro.zgtgps.events.NetWorkErrorEvent;
import com.cyvetro.zgtgps.events.OpenWindowsEvent;
import com.cyvetro.zgtgps.events.ShareShowToastViewEvent;
import com.cyvetro.zgtgps.events.ShowActivityEvent;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.widgets.CustomWebView;
import com.squareup.otto.Bus;

import gpsstub.GpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs and services, logout, and the app-wide events it handles. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Started anew in setUp and stopped in tearDown, so no test sees another test's tokens or
     * state.
     */
    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        server = Support.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static DataStore dataStore() {
        // Looked up on each call rather than kept in a field, so the token checks read whatever
        // login and logout have just stored.
        return BaseApplication.getInstance().applicationComponent().dataStore();
    }

    /** Posts as the app's fragments and services do, on the main thread. */
    private static void post(Object event) {
        Bus bus = BaseApplication.getInstance().applicationComponent().eventBus();
        bus.post(event);
        // Posting alone can leave work queued on the main looper, such as showing a dialog or
        // starting an activity; idling runs it so the assertions that follow see the result.
        ShadowLooper.idleMainLooper();
    }

    private static boolean shown(MainActivity main, String tag) {
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(tag);
        // A tab's fragment can stay added under its tag while hidden, so it counts as shown only
        // when it is present and not hidden; a tag that was never added gives false.
        return page != null && !page.isHidden();
    }

    @Test
    public void loginOpensMainScreenWithTabsAndServices() {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        RadioGroup tabs = main.findViewById(R.id.activity_main_group);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // The bottom bar holds six tab buttons, and the index tab is checked and shown right after
        // login.
        assertEquals(6, tabs.getChildCount());
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_index)).isChecked());
        assertTrue(shown(main, "INDEX"));
        assertEquals("车辆GPS", ((TextView) main.findViewById(R.id.navigation_bar_title_header)).getText().toString());
        // the server's pull interval, stored as a String at login, is the services' int period
        assertEquals(10000, Support.startedService(main, PullDataService.class).getIntExtra("period", 0));
        assertEquals(10000, Support.startedService(main, PositionDataService.class).getIntExtra("period", 0));
    }

    @Test
    public void logoutAsksThenEndsTheTokenAndShowsLogin() {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        String token = dataStore().getAccessToken();

        // A ShowActivityEvent with -1 asks to log out; the first round answers the confirmation
        // with its negative button.
        post(new ShowActivityEvent(-1, null));
        assertEquals("亲,确定要退出系统吗?", MyDataTest.alert(main));
        // The negative button is clicked on every InfoDialog fragment, since the confirmation is
        // one of them.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoDialog) f.getView().findViewById(R.id.dialog_alert_negative_button).performClick();
        }
        ShadowLooper.idleMainLooper();
        // Declining must start no screen and must leave the token live on the server.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(server.isTokenLive(token));

        post(new ShowActivityEvent(-1, null));
        // The second round confirms, so the app ends the token on the server, clears it locally,
        // starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes.
        MyDataTest.confirmAlert(main);
        Intent login = Support.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(server.isTokenLive(token));
        assertTrue(tokenCleared());
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedTokenSendsBackToLogin() {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        // Error code 1 is the refused-token case: the app shows the toast, clears the token and
        // returns to the login screen.
        post(new NetWorkErrorEvent(1));
        assertEquals("未认证通过!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Support.nextStarted(main).getComponent().getClassName());
        assertTrue(tokenCleared());
        assertTrue(main.isFinishing());
    }

    /** History and street view open with the event's bundle, also while another screen is in front. */
    @Test
    public void showActivityEventsOpenHistoryAndStreetView() {
        ActivityController<MainActivity> controller = Support.loginToMain("demo", "123456");
        Bundle car = new Bundle();
        car.putString("carid", "3");

        // Type 1 opens the history (MoreActivity), and the event's bundle travels as the "data"
        // extra, so carid "3" arrives unchanged.
        post(new ShowActivityEvent(1, car));
        Intent more = Support.nextStarted(controller.get());
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("3", more.getBundleExtra("data").getString("carid"));

        // The activity is paused here, yet type 0 must still open street view, so this event is
        // handled in the background too.
        controller.pause();
        post(new ShowActivityEvent(0, car));
        Intent panorama = Support.nextStarted(controller.get());
        assertEquals(PanoramaActivity.class.getName(), panorama.getComponent().getClassName());
        assertEquals("3", panorama.getBundleExtra("data").getString("carid"));
    }

    /** The window opens on the bundle's openurl; only the main instance runs services and opens screens. */
    @Test
    public void openWindowsEventOpensWebWindowOnItsUrl() {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        while (shadowOf(main).getNextStartedService() != null) ; // the main instance's own
        Bundle bundle = new Bundle();
        bundle.putString("carid", "3");
        bundle.putString("openurl", "http://127.0.0.1:" + Support.PORT + "/webapp/more/carid/3");
        // Type 1 with an openurl makes the main screen start a second MainActivity that acts as a
        // web window.
        post(new OpenWindowsEvent(1, bundle));

        Intent next = Support.nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity window = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets the window's web view load the url before the shadow is asked for it.
        ShadowLooper.idleMainLooper();
        WebView web = (WebView) ((CustomWebView) window.findViewById(R.id.tab_index_chktwebview)).getmWebView().getView();
        assertEquals(bundle.getString("openurl"), shadowOf(web).getLastLoadedUrl());
        // The web window hides the tab bar.
        assertEquals(View.GONE, window.findViewById(R.id.activity_main_group).getVisibility());
        assertNull(shadowOf(window).getNextStartedService());

        post(new ShowActivityEvent(1, bundle)); // heard by both instances, opened once
        assertEquals(MoreActivity.class.getName(), Support.nextStarted(main).getComponent().getClassName());
        // The event reached both instances, but only one MoreActivity was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void changeShowFragmentEventSwitchesTabUnlessPaused() {
        ActivityController<MainActivity> controller = Support.loginToMain("demo", "123456");
        MainActivity main = controller.get();
        // Switching by event both checks the map tab's radio button and shows the MAP fragment in
        // place of INDEX.
        post(new ChangeShowFragmentEvent(R.id.activity_main_map));
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_map)).isChecked());
        assertTrue(shown(main, "MAP"));
        assertFalse(shown(main, "INDEX"));

        // ShareShowToastViewEvent shows its text as a toast.
        post(new ShareShowToastViewEvent("已提交"));
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());

        // Once paused, the activity must ignore the tab switch, so the map tab stays checked
        // instead of the account tab.
        controller.pause();
        post(new ChangeShowFragmentEvent(R.id.activity_main_mydata));
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_map)).isChecked());
    }

    private static boolean tokenCleared() {
        String token = dataStore().getAccessToken();
        // Both null and empty count as cleared.
        return token == null || token.isEmpty();
    }
}
