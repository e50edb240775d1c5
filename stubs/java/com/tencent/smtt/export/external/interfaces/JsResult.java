// Plain stand-in for the Tencent X5 browser SDK (com.tencent.smtt): answers a page's alert or
// confirm dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
