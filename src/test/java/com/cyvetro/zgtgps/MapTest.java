/*
 * Robolectric tests of the car list, the live map, the track history (MoreActivity) and street
 * view (PanoramaActivity). setUp logs in, then runs PullDataService from the intent MainActivity
 * started, so the list fills with positions polled from the GpsServer, and opens the car list tab.
 * The helpers find car 京A10001's row, open its history, fill in the range dialog that the history
 * opens by itself after a delay, and tap the map at a GPS point by converting it to map and then
 * screen coordinates. Times are given as UTC instants and compared in the device's default time
 * zone, as the screens show them.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.activities.MoreActivity;
import com.cyvetro.zgtgps.activities.PanoramaActivity;
import com.cyvetro.zgtgps.activities.PullDataService;
import com.cyvetro.zgtgps.dialogs.AlertDialog;
import com.cyvetro.zgtgps.dialogs.LoadingDialog;
import com.cyvetro.zgtgps.utils.PublicClass;

import gpsstub.GpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** The live map, the track history and street view, from the car list of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private GpsServer server;
    /**
     * Built by hand from MainActivity's own start intent, since Robolectric records a started
     * service but does not run it.
     */
    private ServiceController<PullDataService> pull;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Support.startServer();
        main = Support.loginToMain("demo", "123456").get();
        // Flags 0 and start id 1, as the first start of the service.
        pull = Robolectric.buildService(PullDataService.class, Support.startedService(main, PullDataService.class))
                .create().startCommand(0, 1);
        // The car list tab is opened for every test, because each test begins from a row of that
        // list.
        main.findViewById(R.id.activity_main_carlists).performClick();
    }

    @After
    public void tearDown() {
        // The service is destroyed before the server stops, so polling is ended while the server
        // can still answer.
        pull.destroy();
        server.stop();
    }

    @Test
    public void showOnMapCentresTheCarAndOpensItsWindow() {
        // The gps time shows "获取中..." until a poll has brought the car's position, so the row is
        // tapped only after real data is in it.
        Support.waitFor(() -> row() != null && !"获取中...".equals(text(row(), R.id.main_carlists_item_gpstime)));
        row().findViewById(R.id.main_carlists_item_header).performClick();

        MapView map = main.findViewById(R.id.tab_map_mapview);
        // The info window is added to the map view later, so the test waits for it before reading
        // its texts.
        Support.waitFor(() -> map.findViewById(R.id.main_map_custom_infowindow_root) != null);
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_map)).isChecked());
        assertEquals("京A10001", text(map, R.id.carnumber));
        // The map is centred on the converted form of the car's GPS point, not on the raw GPS
        // values.
        assertAt(39.9087, 116.46, map.getMap().getMapStatus().target);
        // The address comes back as "gps time -> place".
        Support.waitFor(() -> text(map, R.id.address).endsWith(" -> 北京市朝阳区建国门外大街 国贸"));
    }

    @Test
    public void historyDrawsTheServersPointsWithTheirAddresses() {
        MoreActivity more = openHistory();
        // A one-hour range whose track the server has; the date-time bar turns visible once the
        // track is drawn.
        MapView map = query(more, "2024-01-05T01:00:00Z", "2024-01-05T02:00:00Z");
        assertEquals(View.VISIBLE, more.findViewById(R.id.tab_map_showdatetime_group).getVisibility());

        // Tapping a point's marker opens its window with that point's time in full and, once
        // geocoded, "time -> place".
        tap(map, 39.9147, 116.4108);
        assertEquals(local("2024-01-05T01:45:00Z", "yyyy-MM-dd HH:mm:ss"), text(map, R.id.gpstime));
        Support.waitFor(() -> (local("2024-01-05T01:45:00Z", "HH:mm:ss") + " -> 北京市东城区王府井大街").equals(text(map, R.id.address)));
        // A second tap on another point replaces the window's contents with that point's time and
        // address.
        tap(map, 39.9029, 116.4272);
        assertEquals(local("2024-01-05T01:30:00Z", "yyyy-MM-dd HH:mm:ss"), text(map, R.id.gpstime));
        Support.waitFor(() -> (local("2024-01-05T01:30:00Z", "HH:mm:ss") + " -> 北京市东城区毛家湾胡同 北京站").equals(text(map, R.id.address)));
    }

    @Test
    public void streetViewOpensAtTheTrackPoint() {
        MapView map = query(openHistory(), "2024-01-05T01:00:00Z", "2024-01-05T02:00:00Z");
        // The panorama button in the tapped point's window opens street view at that point.
        tap(map, 39.9147, 116.4108);
        map.findViewById(R.id.panorbtn).performClick();

        PanoramaActivity panorama = Robolectric.buildActivity(PanoramaActivity.class, Support.nextStarted(main)).setup().get();
        // Street view loads asynchronously; "载入完成" in the load-status text marks the end.
        Support.waitFor(() -> "载入完成".equals(text(panorama.getWindow().getDecorView(), R.id.tab_map_loadstatus)));
        PanoramaView view = panorama.findViewById(R.id.panoramaview);
        // The panorama is placed at the converted coordinate of the track point, within 1e-9
        // degrees.
        assertAt(39.9147, 116.4108, new LatLng(view.getPanoramaLatitude(), view.getPanoramaLongitude()));
        // The heading must be exactly -315, with a tolerance of zero.
        assertEquals(-315f, view.getPanoramaHeading(), 0f);
        // The panorama screen shows the same point's gps time.
        assertEquals(local("2024-01-05T01:45:00Z", "yyyy-MM-dd HH:mm:ss"), text(panorama.getWindow().getDecorView(), R.id.tab_map_curtime));
    }

    @Test
    public void leavingTheHistoryAtOnceOpensNoPicker() {
        Support.waitFor(() -> row() != null);
        row().findViewById(R.id.main_carlists_item_morebtn).performClick();
        ActivityController<MoreActivity> history = Robolectric.buildActivity(MoreActivity.class, Support.nextStarted(main)).setup();
        history.get().finish();
        history.pause().stop().destroy();
        // The test asserts nothing: it passes when the picker's timer fires after the screen is
        // destroyed without throwing.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the picker's timer finds the screen gone
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        MoreActivity more = openHistory();
        // The end lies an hour before the start.
        Dialog pick = pick(more, "2024-01-05T02:00:00Z", "2024-01-05T01:00:00Z");
        // This range is refused before any request: the alert shows at once, the picker stays open
        // and the bar stays invisible.
        assertEquals("选择时间段不正确！", alert(more));
        assertTrue(pick.isShowing());
        assertEquals(View.INVISIBLE, more.findViewById(R.id.tab_map_showdatetime_group).getVisibility());
    }

    @Test
    public void anEmptyLogSaysSoAndKeepsThePicker() {
        MoreActivity more = openHistory();
        // A day for which the server has no records.
        Dialog pick = pick(more, "2024-01-07T00:00:00Z", "2024-01-07T23:00:00Z");
        // The empty answer comes from the server, so the test waits for the alert.
        Support.waitFor(() -> alert(more) != null);
        assertEquals("记录为空", alert(more));
        assertTrue(pick.isShowing());
        assertEquals(View.INVISIBLE, more.findViewById(R.id.tab_map_showdatetime_group).getVisibility());
    }

    /** The third point lies 2 m from the second: it is dropped, so the 5th kept point (a marker) is the 6th sent. */
    @Test
    public void pointsWithinFourMetresOfTheLastAreDropped() {
        MapView map = query(openHistory(), "2024-01-06T01:00:00Z", "2024-01-06T03:00:00Z");
        // 39.91/116.392 is a marker position in this data set, yet no window opens, which shows
        // that no marker stands there.
        tap(map, 39.91, 116.392);
        assertNull(map.findViewById(R.id.main_map_custom_infowindow_root));
        // The tapped marker carries the time 02:05 of a later sent point.
        tap(map, 39.91, 116.406);
        assertEquals(local("2024-01-06T02:05:00Z", "yyyy-MM-dd HH:mm:ss"), text(map, R.id.gpstime));
    }

    /** Car 京A10001's row in the car list, once the list shows it. */
    private View row() {
        ListView list = main.findViewById(R.id.tab_carlists_list);
        // Only the list's laid-out children are searched, and a missing list gives null, so
        // callers poll with waitFor until the row appears.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if ("京A10001".equals(text(list.getChildAt(i), R.id.main_carlists_item_carnumber))) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the row's history button; the main screen opens the history with the car. */
    private MoreActivity openHistory() {
        Support.waitFor(() -> row() != null);
        row().findViewById(R.id.main_carlists_item_morebtn).performClick();
        // The history button makes the main screen start MoreActivity; the test builds it from
        // that recorded intent.
        return Robolectric.buildActivity(MoreActivity.class, Support.nextStarted(main)).setup().get();
    }

    /** Picks the range (UTC instants, entered in the device's time zone) in the dialog that opens by itself. */
    private static Dialog pick(MoreActivity more, String start, String end) {
        // The range dialog opens by itself after a delay; idling 600 ms runs that delay out so the
        // dialog exists.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The newest dialog is taken, so any dialog opened after the picker would break the
        // lookup.
        Dialog pick = ShadowDialog.getLatestDialog();
        ((Button) pick.findViewById(R.id.startdate)).setText(local(start, "yyyy-MM-dd"));
        ((Button) pick.findViewById(R.id.starttime)).setText(local(start, "HH:mm"));
        ((Button) pick.findViewById(R.id.enddate)).setText(local(end, "yyyy-MM-dd"));
        ((Button) pick.findViewById(R.id.endtime)).setText(local(end, "HH:mm"));
        // Confirms the range; the query's reply comes later, so callers wait on the alert or the
        // date-time bar.
        pick.findViewById(R.id.dialog_alert_positive_button).performClick();
        ShadowLooper.idleMainLooper();
        return pick;
    }

    /** Picks the range and waits until its track is drawn. */
    private static MapView query(MoreActivity more, String start, String end) {
        Dialog pick = pick(more, start, end);
        // The bar turning visible is the only sign that the track has been drawn.
        Support.waitFor(() -> more.findViewById(R.id.tab_map_showdatetime_group).getVisibility() == View.VISIBLE);
        // A range that is accepted closes the picker.
        assertFalse(pick.isShowing());
        return more.findViewById(R.id.tab_map_mapview);
    }

    /** Taps the map where the GPS point is shown. */
    private static void tap(MapView map, double latitude, double longitude) {
        // The GPS point is first converted to the map's coordinate system, then projected to the
        // pixel where its marker sits.
        Point p = map.getMap().getProjection().toScreenLocation(PublicClass.coordinate_Converter_GPS(new LatLng(latitude, longitude)));
        long t = SystemClock.uptimeMillis();
        // A down and an up event at the same time and pixel make one tap; idling then lets the map
        // handle it.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The map's point for the GPS point. */
    private static void assertAt(double latitude, double longitude, LatLng shown) {
        // The expected value goes through the same GPS conversion that the app uses, so only the
        // map's placement is tested.
        LatLng expected = PublicClass.coordinate_Converter_GPS(new LatLng(latitude, longitude));
        assertEquals(expected.latitude, shown.latitude, 1e-9);
        assertEquals(expected.longitude, shown.longitude, 1e-9);
    }

    /** The text of the error or info dialog that the screen shows, or null. */
    private static String alert(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Loading dialogs are skipped, and so are dialogs whose view is not yet created; the
            // first match wins.
            if (f instanceof AlertDialog && !(f instanceof LoadingDialog) && f.getView() != null) return text(f.getView(), R.id.dialog_alert_content);
        }
        return null;
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // Null when the view has no such child, so waitFor conditions can test for its absence.
        return view == null ? null : view.getText().toString();
    }

    private static String local(String instant, String pattern) {
        // SimpleDateFormat without a zone formats in the device's default time zone, matching what
        // the screens show for the same instant.
        return new SimpleDateFormat(pattern).format(Date.from(Instant.parse(instant)));
    }
}
