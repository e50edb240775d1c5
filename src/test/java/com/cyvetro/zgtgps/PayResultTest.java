package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvetro.zgtgps.events.PayServiceEvent;
import com.cyvetro.zgtgps.wxapi.WXPayEntryActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The screen WeChat opens with a pay result. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    private final List<PayServiceEvent> events = new ArrayList<PayServiceEvent>();

    @Subscribe
    public void onPayServiceEvent(PayServiceEvent event) {
        events.add(event);
    }

    /** An intent without a pay result leaves the screen open; the pay result that follows reports unpaid and closes it. */
    @Test
    public void payResultReportsUnpaid() {
        Bus bus = ((BaseApplication) RuntimeEnvironment.getApplication()).applicationComponent().eventBus();
        bus.register(this);

        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        assertFalse(controller.get().isFinishing());
        assertTrue(events.isEmpty());

        // WeChat hands the pay result back through this extra.
        controller.newIntent(new Intent().putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX));
        assertTrue(controller.get().isFinishing());
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).getResultcode());
        assertEquals("支付失败", events.get(0).getResultmsg());
    }
}
