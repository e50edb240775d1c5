/*
 * Robolectric tests of position upload against a fresh GpsServer. queue writes rows of fixed data
 * into the local table through DatabaseUtils, and queued counts the rows read back. A
 * PositionDataService built from the intent that MainActivity started must send them to the server
 * and remove them from the table. If the server cannot be reached, the rows must stay until a
 * later start command sends them.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvetro.zgtgps.activities.PositionDataService;
import com.cyvetro.zgtgps.database.DatabaseUtils;
import com.cyvetro.zgtgps.models.profile.PositionDataItem;

import gpsstub.GpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The queued positions of table positiondatainfo, uploaded by the service the main screen starts. */
@RunWith(RobolectricTestRunner.class)
public class PositionUploadTest {
    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        server = Support.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void queue(String deviceid, double longitude, double latitude) {
        PositionDataItem item = new PositionDataItem();
        item.setDeviceId(deviceid);
        item.setDeviceType(2);
        item.setUserId("demo");
        item.setGpsTime("2024-05-01 08:00:00");
        item.setLongitude(longitude);
        item.setLatitude(latitude);
        // The write takes a null callback and finishes later, so callers wait until the count
        // matches.
        DatabaseUtils.instance().local_UpdatePositionDataInfo(item, null);
    }

    private static int queued() {
        return DatabaseUtils.instance().local_sync_GetPositionDataInfo(16).getPositionDataItemList().size();
    }

    /** The service started by the main screen, with the period stored at login. */
    private static Intent serviceStart() {
        // Each call logs in afresh and takes the service intent that the new main screen started.
        Intent start = Support.startedService(Support.loginToMain("demo", "123456").get(), PositionDataService.class);
        // The period is the server's pull interval, stored at login.
        assertEquals(10000, start.getIntExtra("period", 0));
        return start;
    }

    @Test
    public void queuedPositionsReachServerAndLeaveTable() {
        Intent start = serviceStart();
        queue("13800000001", 113.264, 23.129);
        queue("13800000001", 113.270, 23.131);
        // Both writes must be stored before the service starts, or the upload could miss one.
        Support.waitFor(() -> queued() == 2);

        Robolectric.buildService(PositionDataService.class, start).create().startCommand(0, 1);
        Support.waitFor(() -> queued() == 0);
        assertEquals(2, server.pushedPositions().size());
        // The server received the rows in the order they were queued: the second one carries the
        // second longitude.
        assertEquals(113.270, server.pushedPositions().get(1).get("Longitude").getAsDouble(), 1e-9);
    }

    /** Unreached server: the rows stay, and the next start sends them. */
    @Test
    public void failedUploadKeepsRows() throws Exception {
        Intent start = serviceStart();
        queue("13800000001", 113.264, 23.129);
        Support.waitFor(() -> queued() == 1);

        // Stopping the server makes this upload fail.
        server.stop();
        ServiceController<PositionDataService> service = Robolectric.buildService(PositionDataService.class, start).create().startCommand(0, 1);
        // There is no event to wait on, so a fixed second lets the failed attempt run before the
        // row is counted.
        Thread.sleep(1000);
        assertEquals(1, queued());

        // A new server starts with nothing pushed, so the one push counted below comes from the
        // second start.
        server = Support.startServer();
        assertTrue(server.pushedPositions().isEmpty());
        // The second start command, with start id 2, sends the row that was kept.
        service.startCommand(0, 2);
        Support.waitFor(() -> queued() == 0);
        assertEquals(1, server.pushedPositions().size());
    }
}
