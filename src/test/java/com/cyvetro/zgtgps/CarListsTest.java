/*
 * Robolectric tests of the flat car list tab for the demo user against the local server stub.
 * setUp logs in, opens the tab and waits for the six rows. PullDataService runs only in tests that
 * call startPull, so the others see placeholder times, and tearDown destroys it only if it was
 * set. The tests drive search, select mode in the header bar, submit and the row buttons. They
 * then check the rows, the started intents and the server's active car ids.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvetro.zgtgps.activities.LoginActivity;
import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.activities.MoreActivity;
import com.cyvetro.zgtgps.activities.PullDataService;
import com.cyvetro.zgtgps.utils.PublicClass;

import gpsstub.GpsServer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The flat car list tab of the main screen; demo has cars 1-6, all monitored. */
@RunWith(RobolectricTestRunner.class)
public class CarListsTest {
    private GpsServer server;
    private MainActivity main;
    private ListView list;
    private ServiceController<PullDataService> pull;

    @Before
    public void setUp() throws Exception {
        server = Support.startServer();
        main = Support.loginToMain("demo", "123456").get();
        main.findViewById(R.id.activity_main_carlists).performClick();
        list = main.findViewById(R.id.tab_carlists_list);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // pull-to-refresh starts the load after 150 ms
        Support.waitFor(() -> list.getAdapter().getCount() == 6);
    }

    @After
    public void tearDown() {
        // pull stays null unless startPull ran.
        if (pull != null) pull.destroy();
        server.stop();
    }

    @Test
    public void listShowsTheUsersCars() {
        assertEquals(Arrays.asList("京A10001", "京A10002", "京B20003", "京B20004", "京C30005", "京C30006"), carnumbers());
        assertTrue(((CheckBox) row(0).findViewById(R.id.main_carlists_item_monitorstatus)).isChecked());
        // No service runs in this test, so each row keeps the placeholder time.
        assertEquals("获取中...", text(0, R.id.main_carlists_item_gpstime));
    }

    @Test
    public void searchNarrowsTheListAndAnEmptySearchShowsAllAgain() {
        EditText search = main.findViewById(R.id.tab_carlists_devices_search);
        search.setText("京C");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only 京C30005 and 京C30006 match 京C.
        Support.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("京C30005", "京C30006"), carnumbers());

        // Clearing the box brings back all six rows without a search action.
        search.setText("");
        Support.waitFor(() -> list.getAdapter().getCount() == 6);

        // a search sent during a pull still runs and gives the box back
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the last pull's header goes back up
        ((PtrFrameLayout) main.findViewById(R.id.tab_carlists_pull_container)).autoRefresh();
        search.setText("京B");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Passes only after the search has finished and enabled the box again.
        Support.waitFor(() -> search.isEnabled() && list.getAdapter().getCount() == 2);
    }

    @Test
    public void cancelKeepsTheSetAndSubmitChangesItOnTheServer() {
        // 选择 enters select mode; the icon then selects all, then none, and 取消 restores the saved
        // set.
        clickNav("选择");
        clickSelectIcon(); // all
        clickSelectIcon(); // none
        assertFalse(((CheckBox) row(0).findViewById(R.id.main_carlists_item_monitorstatus)).isChecked());
        clickNav("取消");
        assertTrue(((CheckBox) row(0).findViewById(R.id.main_carlists_item_monitorstatus)).isChecked());

        clickNav("选择");
        // Tapping row 1's header turns car 2 off in the selection.
        row(1).findViewById(R.id.main_carlists_item_header).performClick();
        clickNav("提交");
        // Submit reaches the server asynchronously, and car 2 is the only one that leaves the
        // active set.
        Support.waitFor(() -> !server.activeCarIds("demo").contains("2"));
        assertEquals(Arrays.asList("1", "3", "4", "5", "6"), server.activeCarIds("demo"));
        // After the submit, the header goes back to its normal bar with 选择.
        Support.waitFor(() -> navText().contains("选择"));
        assertFalse(((CheckBox) row(1).findViewById(R.id.main_carlists_item_monitorstatus)).isChecked());
    }

    @Test
    public void submitWithAnEndedTokenGoesBackToLogin() throws Exception {
        // With the token ended, submit sends the user to login and closes the main screen.
        Support.endToken(main);
        clickNav("选择");
        row(1).findViewById(R.id.main_carlists_item_header).performClick();
        clickNav("提交");
        assertEquals(LoginActivity.class.getName(), Support.nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tapShowsTheCarOnTheMapAndMoreOpensItsHistory() {
        startPull();
        // The more button opens MoreActivity for car 1, with the id in a bundle named data.
        row(0).findViewById(R.id.main_carlists_item_morebtn).performClick();
        Intent more = Support.nextStarted(main);
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getBundleExtra("data").getString("carid"));

        // The detail area switches to the map tab; idling runs the posted switch so the map view
        // is shown.
        row(0).findViewById(R.id.main_carlists_item_detail).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_map)).isChecked());
        assertTrue(main.findViewById(R.id.tab_map_mapview).isShown());
    }

    @Test
    public void addressButtonBringsTheAddressIntoTheRow() {
        startPull();
        // Drops the first 11 characters: a time written as yyyy-MM-dd HH:mm:ss keeps HH:mm:ss,
        // which prefixes the address.
        String time = text(0, R.id.main_carlists_item_gpstime).substring(11);
        row(0).findViewById(R.id.main_carlists_item_addressbtn).performClick(); // Baidu's geocoder
        // The address cell shows a placeholder until the geocoder answers.
        Support.waitFor(() -> !text(0, R.id.main_carlists_item_address).equals("待获取..."));
        assertEquals(time + " -> 北京市朝阳区建国门外大街 国贸", text(0, R.id.main_carlists_item_address));

        PublicClass.getaddressmodel = 1; // the server's /getaddress
        try {
            String time2 = text(1, R.id.main_carlists_item_gpstime).substring(11);
            row(1).findViewById(R.id.main_carlists_item_addressbtn).performClick();
            Support.waitFor(() -> !text(1, R.id.main_carlists_item_address).equals("待获取..."));
            assertEquals(time2 + " -> 北京市东城区东长安街 天安门广场", text(1, R.id.main_carlists_item_address));
        } finally {
            // The setting is static and outlives the test, so it is put back to 0 even when an
            // assertion fails.
            PublicClass.getaddressmodel = 0;
        }
    }

    /** PullDataService as MainActivity started it, till its first poll shows in the list. */
    private void startPull() {
        pull = Robolectric.buildService(PullDataService.class, Support.startedService(main, PullDataService.class))
                .create().startCommand(0, 1);
        // Row 1's time leaving the placeholder marks the first poll as shown.
        Support.waitFor(() -> !text(1, R.id.main_carlists_item_gpstime).equals("获取中..."));
    }

    private List<String> carnumbers() {
        List<String> numbers = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) numbers.add(text(i, R.id.main_carlists_item_carnumber));
        return numbers;
    }

    private View row(int i) {
        // A null convertView makes the adapter inflate a new row on each call, so reads and clicks
        // act on current data.
        return list.getAdapter().getView(i, null, list);
    }

    private String text(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    private ViewGroup navBar() {
        return main.findViewById(R.id.navigation_bar_container);
    }

    private List<String> navText() {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < navBar().getChildCount(); i++) {
            // Only TextView children count; the icon button is skipped.
            if (navBar().getChildAt(i) instanceof TextView) texts.add(((TextView) navBar().getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private void clickNav(String text) {
        for (int i = 0; i < navBar().getChildCount(); i++) {
            View item = navBar().getChildAt(i);
            // A null text picks the first ImageButton; otherwise it picks the TextView whose text
            // equals the given one.
            if (text == null ? item instanceof ImageButton : item instanceof TextView && text.contentEquals(((TextView) item).getText())) {
                item.performClick();
                // Runs whatever the click posted before the caller checks the result.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails the test when no matching item is in the bar.
        throw new AssertionError("no " + text + " in the header");
    }

    /** The select-all / select-none icon. */
    private void clickSelectIcon() {
        clickNav(null);
    }
}
