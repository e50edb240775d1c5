// Plain stand-in for the WeChat open SDK (com.tencent.mm.opensdk): makes IWXAPI handles. No payment
// can be made here, so every pay command is answered as not paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    /**
     * The intent extra (int) that names the command an intent from WeChat carries.
     */
    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                    return false;
                }
                final int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
                if (type != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                // -1: the payment was not made.
                resp.errCode = -1;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
