/*
 * Wraps a com.tencent.smtt WebView in a RelativeLayout, passes page events to a host through a
 * CustomWebViewInterface, and draws load progress over the page. Each constructor stores the
 * context and then calls init. init adds the WebView and installs a WebChromeClient. That client
 * reports titles, hands file-chooser requests to the host as a stored upload callback plus a
 * request code, answers geolocation and JavaScript alert, confirm and prompt requests with native
 * dialogs, and adds a progress indicator on the first progress event. setmCallBack must be called
 * before the page reports a title or opens a chooser, because those paths call the host directly.
 */
package com.cyvetro.zgtgps.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cyvetro.zgtgps.R;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CustomWebView extends RelativeLayout {
    private WebView mWebView = null;
    private ProgressBar progressBar = null;
    private RelativeLayout progressBar_circle = null;
    /**
     * Height in pixels given to the horizontal bar when addView places it. It is read only when
     * the bar is first added, so a later setBarHeight call has no effect on it.
     */
    private int barHeight = 8;
    /**
     * Becomes true once an indicator has been inflated and added, so later progress events reuse
     * that view instead of adding another.
     */
    private boolean isAdd = false;
    private CustomWebViewInterface mCallBack;
    /**
     * Request codes passed to the host's custom_startActivityForResult. 1000 marks the single-Uri
     * openFileChooser path and 2000 the Uri-array onShowFileChooser path, so the host can tell
     * which kind of callback it is holding.
     */
    public static final int FILECHOOSER_REQUESTCODE = 1000;
    public static final int FILECHOOSER_REQUESTCODE_FOR_ANDROID_5 = 2000;
    public static final String TAG = "CustomWebView";

    /**
     * Values for progressStyle. Any value other than Horizontal selects the circular indicator.
     */
    public static int Circle = 1;
    public static int Horizontal = 2;

    private int progressStyle = Horizontal;


    /**
     * Every constructor stores the context before init, because init builds the WebView and the
     * progress views from it.
     */
    public CustomWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private Context context;

    public void setBarHeight(int height){
        barHeight = height;
    }

    /**
     * Chooses which indicator onProgressChanged creates. Call it before the first page load.
     */
    public void setProgressStyle(int style){
        this.progressStyle = style;
    }

    private void init() {
        this.setBackgroundColor(getResources().getColor(R.color.white));

        this.setmWebView(new WebView(context));

        this.addView(getmWebView(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        getmWebView().getView().setClickable(true);

        // Returning false leaves the touch unconsumed, so the WebView's own tap and scroll
        // handling still runs.
        getmWebView().getView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        getmWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Forwards each title the page reports to the host.
                getmCallBack().setCurrentTitle(title);
            }

            // Single-Uri chooser path. The host stores the callback and starts its picker with a
            // null intent and code 1000, so the stored callback can be answered when the picker
            // returns.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.v(TAG, "onShowFileChooser execute A");
                getmCallBack().setCurrentUploadMessage(valueCallback);
                getmCallBack().custom_startActivityForResult(null, FILECHOOSER_REQUESTCODE);
            }

            // This overload and the three-argument one ignore acceptType and capture and follow
            // the single-Uri path.
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView,
                    ValueCallback<Uri[]> uriValueCallback,
                    FileChooserParams fileChooserParams) {

                Log.v(TAG, "onShowFileChooser execute B");
                //auto cancel the callback method if we didn't cancel before
                if ( getmCallBack().getCurrentUploadMessage() != null) {
                    // An empty array answers the earlier request as if nothing was chosen, so it
                    // is not left unanswered when the new callback replaces it.
                    getmCallBack().getCurrentUploadMessage().onReceiveValue(new Uri[0]);
                    getmCallBack().setCurrentUploadMessage(null);
                }

                getmCallBack().setCurrentUploadMessage(uriValueCallback);
                // Returning true tells the WebView that the chooser is handled here. The stored
                // callback then has to receive the chosen Uris, or null, from the host.
                getmCallBack().custom_startActivityForResult(null, FILECHOOSER_REQUESTCODE_FOR_ANDROID_5);

                return true;

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Asks with a cancelable dialog built on the layout's context. Allow grants the
                // origin, while deny or cancelling refuses it. The final false in each invoke
                // means the choice is not retained for later requests.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示").setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNeutralButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.setCancelable(true);
                builder.create().show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // message is the alert text. Both OK and cancel call confirm, so the script resumes
            // either way. Returning true keeps the page blocked until this dialog is closed.
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                builder.setTitle("提示").setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                jsResult.confirm();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                jsResult.confirm();
                            }
                        });
                builder.setCancelable(true);
                builder.create().show();
                return true;
            }

            // The script's confirm returns true only for the positive button. The neutral button
            // and cancelling the dialog both resolve it as false. Returning true means this dialog
            // supplies the result.
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                builder.setTitle("提示").setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                jsResult.confirm();
                            }
                        })
                        .setNeutralButton("取消",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                jsResult.cancel();
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        jsResult.cancel();
                    }
                });
                builder.setCancelable(true);
                builder.create().show();
                return true;
            }

            // defaultValue is prefilled in a single-line field. Confirm returns the
            // edited text; cancel makes the script's prompt return null.
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                builder.setTitle("提示").setMessage(message);
                final EditText editText = new EditText(webView.getContext());
                editText.setSingleLine();
                editText.setText(defaultValue);
                builder.setView(editText)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                jsPromptResult.confirm(editText.getText().toString());
                            }
                        })
                        .setNeutralButton("取消",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                jsPromptResult.cancel();
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        jsPromptResult.cancel();
                    }
                });
                builder.setCancelable(true);
                builder.create().show();
                return true;
            }

            // newProgress runs from 0 to 100. The indicator is added after the WebView, so it is
            // drawn on top of it. With no layout rules the horizontal bar sits at the top edge, full
            // width and barHeight tall.
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (!isAdd){
                    if (progressStyle == Horizontal){
                        // Inflating with a null parent drops the layout's root params, so the size
                        // comes from addView: full width by barHeight for the bar, and full size
                        // for the circle overlay.
                        progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.progress_horizontal, null);
                        // A max of 100 matches the range of newProgress, so a value such as 42 is
                        // set directly and shows 42 of 100.
                        progressBar.setMax(100);
                        progressBar.setProgress(0);
                        CustomWebView.this.addView(progressBar, FrameLayout.LayoutParams.MATCH_PARENT, barHeight);
                    }else{
                        progressBar_circle = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.progress_circle, null);
                        CustomWebView.this.addView(progressBar_circle, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    }

                    isAdd = true;
                }
                // At 100 the indicator is hidden but kept. A later load reporting less than 100
                // shows it again. For example, 35 shows the bar at 35 and then 100 hides it.
                if (newProgress == 100) {
                    if (progressStyle == Horizontal){
                        progressBar.setVisibility(GONE);
                    }else{
                        progressBar_circle.setVisibility(GONE);
                    }
                } else {
                    if (progressStyle == Horizontal){
                        progressBar.setVisibility(VISIBLE);
                        progressBar.setProgress(newProgress);
                    }else{
                        // The circular indicator shows no value. It stays visible until progress
                        // reaches 100.
                        progressBar_circle.setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void setClickable(boolean clickable) {
        // Applies the clickable state to the inner WebView instead of to this layout, whose own
        // state is left unchanged.
        getmWebView().setClickable(clickable);
    }

    /**
     * This setter and the others below forward to the inner WebView or its settings. They work any
     * time after construction because init has already created the WebView.
     */
    public void setUseWideViewPort(boolean use){
        getmWebView().getSettings().setUseWideViewPort(use);
    }

    public void setSupportZoom(boolean support){
        getmWebView().getSettings().setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean built){
        getmWebView().getSettings().setBuiltInZoomControls(built);
    }

    public void setDisplayZoomControls(boolean control){
        getmWebView().getSettings().setDisplayZoomControls(control);
    }


    public void setLoadWithOverviewMode(boolean mode){
        getmWebView().getSettings().setLoadWithOverviewMode(mode);
    }

    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm l){
        getmWebView().getSettings().setLayoutAlgorithm(l);
    }

    public void setJavaScriptEnabled(boolean enabled){
        getmWebView().getSettings().setJavaScriptEnabled(enabled);
    }

    public void setCacheMode(int cacheMode){
        getmWebView().getSettings().setCacheMode(cacheMode);
    }

    /**
     * Replaces only the WebViewClient. The WebChromeClient from init, which drives titles, dialogs
     * and progress, stays in place.
     */
    public  void setWebViewClient(WebViewClient client){
        getmWebView().setWebViewClient(client);
    }

    public void  loadUrl(String url){
        getmWebView().loadUrl(url);
    }

    public WebView getmWebView() {
        return mWebView;
    }

    /**
     * Changes the WebView that every wrapper method uses, but does not add it to the layout or
     * attach the chrome client. init adds and configures the WebView itself after setting it here.
     */
    public void setmWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }

    public void setWebViewLayerType(int type){
        getmWebView().setLayerType(type, null);
    }

    /**
     * The original URL is the one first requested, which can differ from the current URL after a
     * redirect.
     */
    public String getWebViewOriginalUrl(){
        return getmWebView().getOriginalUrl();
    }

    public void setDomStorageEnabled(boolean isEnabled){
        getmWebView().getSettings().setDomStorageEnabled(isEnabled);
    }

    public void setAllowFileAccess(boolean allow){
        getmWebView().getSettings().setAllowFileAccess(allow);
    }

    public void setPluginState(WebSettings.PluginState state){
        getmWebView().getSettings().setPluginState(state);
    }

    public void setAppCacheEnabled(boolean enabled){
        getmWebView().getSettings().setAppCacheEnabled(enabled);
    }

    public CustomWebViewInterface getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(CustomWebViewInterface mCallBack) {
        this.mCallBack = mCallBack;
    }
}
