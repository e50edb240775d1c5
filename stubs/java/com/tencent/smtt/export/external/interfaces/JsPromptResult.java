// Plain stand-in for the Tencent X5 browser SDK (com.tencent.smtt): answers a page's prompt dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
