// Plain stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a request from WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
