/*
 * Robolectric tests of the grouped car list tab against a local GPS server stub. setUp logs in,
 * starts PullDataService as the main screen would, opens the tab and waits for three groups with
 * nothing yet monitored on the server. Each test then toggles monitoring or taps row buttons on
 * views the adapter builds fresh, and waits on text that the service's polls change. It checks
 * both the screen and the car ids the server records as active. tearDown destroys the service
 * before it stops the server.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.activities.MoreActivity;
import com.cyvetro.zgtgps.activities.PullDataService;
import com.cyvetro.zgtgps.database.MyDBHelper;
import com.cyvetro.zgtgps.events.UpdateCarListsDataEvent;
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

/**
 * The grouped car list tab; fleet picks its monitored cars on the phone (carlistshowtype 1): cars
 * 3 (运输二队), 7 and 8 (城配车队), 5 (no group); 3 and 7 sent a position minutes ago, 8 half an
 * hour ago.
 */
@RunWith(RobolectricTestRunner.class)
public class CarListsGroupTest {
    private GpsServer server;
    private MainActivity main;
    private ExpandableListView list;
    private ServiceController<PullDataService> pull;

    @Before
    public void setUp() throws Exception {
        server = Support.startServer();
        main = Support.loginToMain("fleet", "fleet888").get();
        // create then startCommand run the service as if it were started; without it no poll would
        // reach the server or fill in positions.
        pull = Robolectric.buildService(PullDataService.class, Support.startedService(main, PullDataService.class))
                .create().startCommand(0, 1);
        main.findViewById(R.id.activity_main_carlists_group).performClick();
        list = main.findViewById(R.id.tab_carlists_group_list);
        // Advances the main looper 200 ms so the delayed tasks the tab posted can run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // the first poll hands the server the phone's selection: none yet
        Support.waitFor(() -> adapter().getGroupCount() == 3 && server.activeCarIds("fleet").isEmpty());
        // A poll marks its sync with the time to the second, and a change marked with that same
        // second goes unseen; the user's first tap comes later than that.
        Thread.sleep(1300 - System.currentTimeMillis() % 1000);
    }

    @After
    public void tearDown() {
        pull.destroy();
        server.stop();
    }

    @Test
    public void groupToggleReachesTheServerAndTheFilterSplitsByGpsTime() {
        // The first number follows the monitored cars: 0 of 4 here, and 2 of 4 after the toggle.
        assertEquals("全部 (0|4)", radio(R.id.tab_carlists_devices_rd_all));
        // This is group 1's own switch; the server then holding 7 and 8 shows it is the group with
        // both 城配车队 cars.
        adapter().getGroupView(1, false, null, list).findViewById(R.id.main_carlists_group_monitorstatus).performClick();
        // Waits until the online label reflects the toggle; car 7 is then the only online car.
        Support.waitFor(() -> radio(R.id.tab_carlists_devices_rd_online).equals("在线 (1|1)"));
        assertEquals(Arrays.asList("7", "8"), server.activeCarIds("fleet"));
        assertEquals("全部 (2|4)", radio(R.id.tab_carlists_devices_rd_all));
        // Offline holds three cars, and car 8 is the only monitored one among them.
        assertEquals("掉线 (1|3)", radio(R.id.tab_carlists_devices_rd_offline));

        main.findViewById(R.id.tab_carlists_devices_rd_online).performClick();
        // The online filter leaves only car 7's group.
        Support.waitFor(() -> adapter().getGroupCount() == 1);
        assertEquals(Arrays.asList("津A40007"), carnumbers());
        main.findViewById(R.id.tab_carlists_devices_rd_offline).performClick();
        Support.waitFor(() -> adapter().getGroupCount() == 3);
        // Rows come group by group, so car 5 from the ungrouped set comes last.
        assertEquals(Arrays.asList("京B20003", "津A40008", "京C30005"), carnumbers());
    }

    @Test
    public void carToggleReachesTheServerAndTheRowOpensMapHistoryAndMore() {
        // Row 0 of group 0 is car 3; switching it on sends it to the server, and a later poll
        // replaces the placeholder time.
        child(0, 0).findViewById(R.id.main_carlists_item_monitorstatus).performClick();
        Support.waitFor(() -> !text(child(0, 0), R.id.main_carlists_item_gpstime).equals("获取中..."));
        assertEquals(Arrays.asList("3"), server.activeCarIds("fleet"));

        child(0, 0).findViewById(R.id.main_carlists_item_func_gpslog).performClick();
        Intent history = Support.nextStarted(main);
        // The history button opens MoreActivity with the car id in a bundle named data.
        assertEquals(MoreActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("3", history.getBundleExtra("data").getString("carid"));

        child(0, 0).findViewById(R.id.main_carlists_item_func_more).performClick();
        Intent window = Support.nextStarted(main);
        assertEquals(1, window.getIntExtra("windowtype", 0));
        // The more button opens a web window of type 1 on the server's webapp path for that car.
        assertEquals("http://127.0.0.1:" + Support.PORT + "/webapp/more/carid/3", window.getStringExtra("initurl"));

        child(0, 0).findViewById(R.id.main_carlists_item_detail).performClick();
        // Runs the posted tab switch before the map button is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_map)).isChecked());
    }

    /** A search sent during a pull still runs; a car new on the phone shows on the next update. */
    @Test
    public void aSearchDuringAPullRunsAndANewCarShowsOnTheNextUpdate() {
        EditText search = main.findViewById(R.id.tab_carlists_devices_search);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the last pull's header goes back up
        ((PtrFrameLayout) main.findViewById(R.id.tab_carlists_pull_container)).autoRefresh();
        // The text is typed while the refresh is still running.
        search.setText("津A");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both plates that start with 津A sit in one group, and the box is enabled again once the
        // search ends.
        Support.waitFor(() -> search.isEnabled() && adapter().getGroupCount() == 1);
        assertEquals(Arrays.asList("津A40007", "津A40008"), carnumbers());

        MyDBHelper db = MyDBHelper.instance();
        // Copies car 8 into a temp table, renumbers it as car 9 with plate 津A40009 and a null
        // recno, then inserts it for the same user.
        db.execSQL("CREATE TEMP TABLE newcar AS SELECT * FROM carlists WHERE userid=? AND car_id=8", new Object[] {"fleet"});
        // Car 8's other columns stay as they are, so the new car matches the 津A search that is
        // still active.
        db.execSQL("UPDATE newcar SET recno=NULL, car_id=9, mobile_vehicleregistration=?", new Object[] {"津A40009"});
        db.execSQL("INSERT INTO carlists SELECT * FROM newcar", new Object[0]);
        // Posting the update event makes the list read the table again; the test then waits for
        // the third plate.
        PublicClass.baseApplication.applicationComponent().eventBus().post(new UpdateCarListsDataEvent(1));
        Support.waitFor(() -> carnumbers().size() == 3);
        assertEquals(Arrays.asList("津A40007", "津A40008", "津A40009"), carnumbers());
    }

    private ExpandableListAdapter adapter() {
        return list.getExpandableListAdapter();
    }

    private View child(int group, int child) {
        // A null convertView makes the adapter inflate a fresh view on each call, so every read
        // sees current data.
        return adapter().getChildView(group, child, false, null, list);
    }

    private List<String> carnumbers() {
        // Walks the groups and then their children, in adapter order.
        List<String> numbers = new ArrayList<String>();
        for (int g = 0; g < adapter().getGroupCount(); g++) {
            for (int c = 0; c < adapter().getChildrenCount(g); c++) numbers.add(text(child(g, c), R.id.main_carlists_item_carnumber));
        }
        return numbers;
    }

    private String radio(int id) {
        // Id 0 means the radio button itself is the TextView that gets read.
        return text(main.findViewById(id), 0);
    }

    private static String text(View view, int id) {
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }
}
