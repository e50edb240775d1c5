// Plain stand-in for the Tencent X5 browser SDK (com.tencent.smtt): page-load callbacks, called by
// WebView from Android's own android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient {
    /**
     * Return true when the app has handled the url itself; false lets the page load it.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
