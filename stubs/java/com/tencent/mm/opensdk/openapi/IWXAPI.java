// Plain stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    /**
     * Decodes the intent WeChat started the activity with and hands the result to the handler.
     * Returns false when the intent carries no WeChat command.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
