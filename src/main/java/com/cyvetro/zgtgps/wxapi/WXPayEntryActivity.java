/*
 * Receives the result of a WeChat Open SDK payment and turns it into a PayServiceEvent posted on
 * the injected Otto bus. onCreate and onNewIntent both pass the delivered intent to an IWXAPI
 * built with PublicClass.curwxpayappid. The IWXAPI calls back onResp, and for pay responses the
 * activity finishes and posts the mapped result.
 */
package com.cyvetro.zgtgps.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.activities.BaseActivity;
import com.cyvetro.zgtgps.events.PayServiceEvent;
import com.cyvetro.zgtgps.modules.DaggerWXPayEntryActivityComponent;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.squareup.otto.Bus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI wxapi;

	private static final String TAG = "WXPayEntryActivity";

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void injectObjects() {
		DaggerWXPayEntryActivityComponent
				.builder()
				.activityModule(activityModule())
				.applicationComponent(applicationComponent())
				.build()
				.inject(this);
	}

	@Override
	protected boolean canReceiveEvents() {
		return true;
	}

	/**
	 * Filled by injectObjects through the Dagger component, and used in onResp to deliver the
	 * payment result.
	 */
	@Inject
	Bus bus;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wxpay_result);

		// wxapi is created only here, so onNewIntent depends on onCreate having already run on
		// this instance.
		wxapi =WXAPIFactory.createWXAPI(this, PublicClass.curwxpayappid);
		wxapi.handleIntent(getIntent(), this);
		Log.d(TAG, "onCreate wxpayappid:" + PublicClass.curwxpayappid);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the stored intent first keeps getIntent in step with the delivery being
		// handled.
		setIntent(intent);
        wxapi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		 if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ) {
		     // finish only schedules closing the activity, so the event below is still built and
		     // posted.
		     finishWithDefaultAnim();
		     PayServiceEvent event = new PayServiceEvent();
		        // An errCode of 0 maps to resultcode 1, -2 (user cancelled) stays -2, and any
		        // other code, for example -1, becomes 0 with a failure message.
		        if (resp.errCode == 0) {
		            event.setResultcode(1);
		            event.setResultmsg("支付成功");
		        } else if (resp.errCode == -2){
		            event.setResultcode(-2);
		            event.setResultmsg("用户取消支付");
		        }else {
                    event.setResultcode(0);
                    event.setResultmsg("支付失败");
		        }

				bus.post(event);
		 }	
	}
}
