// Plain stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a response from WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /**
     * 0 success, -1 failed, -2 cancelled by the user.
     */
    public int errCode;

    /**
     * The command type this responds to (a ConstantsAPI.COMMAND_* value).
     */
    public abstract int getType();
}
