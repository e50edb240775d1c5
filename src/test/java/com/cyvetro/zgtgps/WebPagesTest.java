/*
 * Checks the main screen's web tabs, and the JavaScript bridge that their pages call, against a
 * GpsServer on Support.PORT that is started and stopped around each test. Each test logs in
 * through Support.loginToMain, finds a tab's fragment by tag, and reaches its WebView inside the
 * CustomWebView. Page events are fired by calling the WebViewClient and WebChromeClient that the
 * app installed. Bridge calls go through fromPage, which runs them on a thread of their own and
 * then idles the main looper. Results are read from the header, the footer, shared preferences,
 * started intents, and the shadow WebView's loaded URLs and evaluated scripts.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.activities.Main_Index_Fragment;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.widgets.CustomWebView;

import gpsstub.GpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Consumer;

/** The web tabs of the main screen and the page's webappnative bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Base address of the local server; loaded URLs and cookies are compared against it.
     */
    private static final String ROOT = "http://127.0.0.1:" + Support.PORT;

    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        server = Support.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The WebView sits inside the CustomWebView that getmWebView wraps, so the fragment's view
     * must already exist.
     */
    private static WebView webView(Fragment page) {
        return (WebView) ((CustomWebView) page.getView().findViewById(R.id.tab_index_chktwebview)).getmWebView().getView();
    }

    /**
     * Tabs are looked up by the tag they were added with, such as INDEX or MYDATAWEB; the result
     * is null if that tab was never added.
     */
    private static Fragment page(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A call of the page's bridge, made as the WebView makes it: on a thread of its own. */
    private static void fromPage(Fragment page, Consumer<Main_Index_Fragment> call) throws InterruptedException {
        Main_Index_Fragment bridge = (Main_Index_Fragment) shadowOf(webView(page)).getJavascriptInterface("webappnative");
        // join waits for the bridge call to return, and the idle that follows runs any work the
        // call posted to the main looper.
        Thread thread = new Thread(() -> call.accept(bridge));
        thread.start();
        thread.join();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Title and subtitle are joined by a bar, so an empty subtitle leaves a trailing bar, as in
     * 车辆GPS|.
     */
    private static String header(MainActivity main) {
        return ((TextView) main.findViewById(R.id.navigation_bar_title_header)).getText() + "|"
                + ((TextView) main.findViewById(R.id.navigation_bar_title_content)).getText();
    }

    @Test
    public void homeTabLoadsConfiguredPageAndPageSetsHeader() throws Exception {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        Fragment home = page(main, "INDEX");
        WebView web = webView(home);
        assertEquals(ROOT + "/webapp", shadowOf(web).getLastLoadedUrl());
        assertEquals("车辆GPS|", header(main));

        // A bar at the top shows the load's progress until it is complete.
        CustomWebView box = home.getView().findViewById(R.id.tab_index_chktwebview);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        // The progress bar is taken as the CustomWebView's last child.
        ProgressBar bar = (ProgressBar) box.getChildAt(box.getChildCount() - 1);
        assertEquals(40, bar.getProgress());
        // At 100 the load is complete, and the bar is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // The page, once loaded, carries the access token as a cookie.
        shadowOf(web).getWebViewClient().onPageFinished(web, ROOT + "/webapp");
        // The cookie must carry the same access token that the login stored in the data store.
        String token = ((BaseApplication) main.getApplication()).applicationComponent().dataStore().getAccessToken();
        assertTrue(CookieManager.getInstance().getCookie(ROOT).contains("Authorization=" + token));

        // A title received from the page replaces the header; the bridge's title calls then
        // override it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "车辆监控");
        assertEquals("车辆监控|", header(main));
        fromPage(home, p -> p.updatemastertitle("车队首页"));
        fromPage(home, p -> p.updatesubtitle("今日在线 6 辆"));
        assertEquals("车队首页|今日在线 6 辆", header(main));

        // This tints the navigation bar and stores the color, which getSystemHeaderColor then
        // reads back.
        fromPage(home, p -> p.updatewindowheader(0, "#FF8800"));
        GradientDrawable bg = (GradientDrawable) main.findViewById(R.id.navigation_bar_container).getBackground();
        assertEquals(Color.parseColor("#FF8800"), bg.getColor().getDefaultColor());
        assertEquals("#FF8800", PublicClass.getSystemHeaderColor(main));
    }

    @Test
    public void myWebTabAndPageSwitchesAndFooter() throws Exception {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        Fragment home = page(main, "INDEX");

        // Page number 4 selects the mydataweb tab, which loads ROOT/webapp/mydata.
        fromPage(home, p -> p.switchpage(4));
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_mydataweb)).isChecked());
        Fragment mine = page(main, "MYDATAWEB");
        assertEquals(ROOT + "/webapp/mydata", shadowOf(webView(mine)).getLastLoadedUrl());
        assertEquals("我的|", header(main));

        View footer = main.findViewById(R.id.activity_main_group);
        fromPage(mine, p -> p.setfooterstatus(1));
        assertEquals(View.GONE, footer.getVisibility());
        fromPage(mine, p -> p.setfooterstatus(0));
        assertEquals(View.VISIBLE, footer.getVisibility());

        // A page status of 1 hides the footer whenever that page shows.
        fromPage(mine, p -> p.setswitchpagestatus(4, 1));
        // Page 4 is showing, so its new status hides the footer at once.
        assertEquals(View.GONE, footer.getVisibility());
        // Page 1 has no status set, so switching to it shows the footer again.
        fromPage(mine, p -> p.switchpage(1));
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_index)).isChecked());
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    @Test
    public void pageSetsUserPushAliasTagsAndVibrates() throws Exception {
        ActivityController<MainActivity> controller = Support.loginToMain("demo", "123456");
        MainActivity main = controller.get();
        Fragment home = page(main, "INDEX");
        WebView web = webView(home);

        fromPage(home, p -> p.updateuserid("1001"));
        // The id is stored under System.UserId in the preferences named by PublicClass.APP_Name.
        assertEquals("1001", main.getSharedPreferences(PublicClass.APP_Name, Context.MODE_PRIVATE).getString("System.UserId", null));

        // Invalid tags are dropped; the answer goes back to the page.
        fromPage(home, p -> p.updatepushaliasandtags("u1001", "fleet,bad tag,beijing"));
        // Of fleet, bad tag and beijing, the tag with a space is dropped, which leaves
        // fleet,beijing; the page's __updatepushaliasandtags is then called with 1 and success.
        assertEquals("u1001", PublicClass.getPUSHALIAS(main));
        assertEquals("fleet,beijing", PublicClass.getPUSHTAGS(main));
        assertEquals("__updatepushaliasandtags(1,'success')", shadowOf(web).getLastEvaluatedJavascript());

        fromPage(home, p -> p.updatepushtags("south"));
        assertEquals("south", PublicClass.getPUSHTAGS(main));
        assertEquals("__updatepushtags(1,'success')", shadowOf(web).getLastEvaluatedJavascript());
        fromPage(home, p -> p.updatepushalias("u2002"));
        assertEquals("u2002", PublicClass.getPUSHALIAS(main));
        assertEquals("__updatepushalias(1,'success')", shadowOf(web).getLastEvaluatedJavascript());

        // The page asks for a 300 ms vibration, and the shadow vibrator reports it running.
        fromPage(home, p -> p.playvibrate(300));
        Vibrator vibrator = main.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());

        // The push service's answer to the last alias comes after the screen is gone.
        Thread thread = new Thread(() -> ((Main_Index_Fragment) shadowOf(web).getJavascriptInterface("webappnative")).updatepushalias("u3003"));
        thread.start();
        thread.join();
        // This runs exactly one queued task, so later tasks, among them the push service's answer
        // posted to the main looper, stay queued until after the destroy.
        shadowOf(Looper.getMainLooper()).runOneTask();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // The alias still reads u3003 after the late answer has run against the destroyed screen.
        assertEquals("u3003", PublicClass.getPUSHALIAS(main));
    }

    @Test
    public void pageOpensWindowOnItsUrlAndItsPageClosesIt() throws Exception {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        // The page asks for a new window on the given URL with a header color, and the app answers
        // by starting another MainActivity.
        fromPage(page(main, "INDEX"), p -> p.opencustomwindow(ROOT + "/webapp/more/carid/3", "#336699"));
        Intent next = Support.nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The window is built from the started intent. It loads that URL in its INDEX tab, hides
        // the footer and takes the color, while the header keeps its default title.
        MainActivity window = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(ROOT + "/webapp/more/carid/3", shadowOf(webView(page(window, "INDEX"))).getLastLoadedUrl());
        assertEquals(View.GONE, window.findViewById(R.id.activity_main_group).getVisibility());
        GradientDrawable bg = (GradientDrawable) window.findViewById(R.id.navigation_bar_container).getBackground();
        assertEquals(Color.parseColor("#336699"), bg.getColor().getDefaultColor());
        assertEquals("车辆GPS|", header(window));

        // closewindow finishes only a window opened this way; the home screen stays.
        fromPage(page(main, "INDEX"), Main_Index_Fragment::closewindow); // the home page closes nothing
        assertFalse(main.isFinishing());
        fromPage(page(window, "INDEX"), Main_Index_Fragment::closewindow);
        assertTrue(window.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void phoneAndOutsideLinksLeaveThePageOwnLinksAndErrorsStayInIt() {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        WebView web = webView(page(main, "INDEX"));
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A tel: link is handed to another app as ACTION_VIEW, with the number as its data.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:01012345678"));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());
        String page = shadowOf(web).getLastLoadedUrl();
        // A link to another host also leaves the app, and the WebView keeps its current page.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/news"));
        assertEquals("http://example.com/news", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // A link under ROOT is loaded in the WebView itself, and nothing is started.
        assertTrue(client.shouldOverrideUrlLoading(web, ROOT + "/webapp/mydata"));
        assertEquals(ROOT + "/webapp/mydata", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(main).getNextStartedActivity());

        // After a load error for its own page, the WebView is sent the javascript:initdata(); URL.
        client.onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", ROOT + "/webapp/mydata");
        assertEquals("javascript:initdata();", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageLogoutAsksToLogOut() throws Exception {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        // Logging out from the page first asks for confirmation, and the test checks the dialog's
        // text.
        fromPage(page(main, "INDEX"), Main_Index_Fragment::logout);
        assertEquals("亲,确定要退出系统吗?", MyDataTest.alert(main));
    }
}
