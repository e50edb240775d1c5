/*
 * Callbacks that a host implements so CustomWebView can hand it page titles and file-chooser
 * requests. The host keeps the pending upload callback and starts a picker for the request code it
 * is given.
 */
package com.cyvetro.zgtgps.widgets;

import android.app.Activity;
import android.content.Intent;

import com.tencent.smtt.sdk.ValueCallback;

public interface CustomWebViewInterface {
    void setCurrentTitle(String title);

    void setCurrentHeaderColor(String color);

    void setCurrentPageView(int i);

    void updateCurrentPageView();

    void setFooterStatus(int status);

    ValueCallback getCurrentUploadMessage();

    void setCurrentUploadMessage(ValueCallback message);

    void custom_startActivityForResult(Intent intent, int code);

    Activity getCurrentActivity();

}
