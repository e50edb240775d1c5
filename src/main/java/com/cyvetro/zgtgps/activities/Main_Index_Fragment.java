/*
 * Hosts a web page in a pull-to-refresh container and acts as that page's native bridge.
 * initwebview configures the WebView, installs a client that hands foreign links to other apps and
 * draws a local error page, and exposes this object to page script as webappnative. Bridge calls
 * arrive on a background thread, so UI work is posted to the main looper, and push alias and tag
 * requests go through mHandler, which skips the push service when the value already matches what
 * PublicClass stored. Push callbacks store the accepted value and report back by calling
 * __updatepush* functions in the page. onViewCreated must run initwebview before the first loadUrl
 * so the client and bridge exist when the page loads.
 */
package com.cyvetro.zgtgps.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.entity.CustomNavigationItem;
import com.cyvetro.zgtgps.entity.MainActivityRefreshHeaderEvent;
import com.cyvetro.zgtgps.events.ShowActivityEvent;
import com.cyvetro.zgtgps.modules.DaggerMainActivityComponent;
import com.cyvetro.zgtgps.utils.JPushUtil;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.Strings;
import com.cyvetro.zgtgps.widgets.CustomWebView;
import com.cyvetro.zgtgps.widgets.CustomWebViewInterface;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the activity's header through HeaderController by returning cur_title and cur_subtitle;
 * page script changes them and then posts MainActivityRefreshHeaderEvent so the activity reads
 * them again.
 */
@SuppressWarnings("deprecation")
public class Main_Index_Fragment extends BaseFragment implements HeaderController {
  private static final String TAG = "Main_Index_Fragment";
  
  @InjectView(R.id.tab_index_pull_container) PtrClassicFrameLayout pullContainer;
  
  @InjectView(R.id.tab_index_chktwebview) CustomWebView chktwebview;
  
  /**
   * Set by getData and cleared by refreshComplete; onRefreshBegin ignores a pull while it is true.
   */
  private boolean isrefreshing = false;
  
  /**
   * Reset in onCreate and set in onDetach; isexited reports it.
   */
  private boolean fragment_exited = false;
  
  private int cur_pulltype = -1;
  
  /**
   * 0 is the window built with header index 0; 1 is the "my data" tab and any window opened
   * through openwindow. It selects the status slot in isHideBottomGroup and gates closewindow.
   */
  private int windowtype = 0;
  
  /**
   * Null means "use the system root URL" in onViewCreated; an empty string is not null, so that
   * fallback is skipped for it.
   */
  private String initurl = null;
  
  private String cur_title = PublicClass.APP_TitleName;
  
  private String cur_subtitle = null;
  
  /**
   * Base64 PNG of the asset error image, or null if it could not be read, in which case
   * showerrorpageview shows text instead.
   */
  private String myweberrorimagestr;
  
  private static final int MSG_SET_ALIAS = 1001;
  
  private static final int MSG_SET_TAGS = 1002;
  
  private static final int MSG_SET_ALIASANDTAGS = 1003;
  
  /**
   * Created with the no-argument Handler constructor, so it runs on the looper of the thread that
   * built the fragment. The bridge methods post here so that WebView calls happen on that thread
   * rather than the script thread.
   */
  private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_SET_ALIAS:
          Log.d(TAG, "Set alias in handler.");
          
          String alias = (String) msg.obj;
          // A non-empty alias equal to the stored one is reported to the page as success with no
          // push-service call. For example, stored "u42" and requested "u42" gives
          // __updatepushalias(1,'success'). An empty alias always goes to setAlias.
          String savedalias = PublicClass.getPUSHALIAS(getActivity().getApplicationContext());
          
          if (!PublicClass.isEmpty(alias) && alias.equals(savedalias)) {
            chktwebview.getmWebView().evaluateJavascript("__updatepushalias(1,'success')", null);
          } else {
            JPushInterface.setAlias(getActivity().getApplicationContext(), alias, mAliasCallback);
          }
          break;
        
        case MSG_SET_TAGS:
          Log.d(TAG, "Set tags in handler.");
          
          @SuppressWarnings("unchecked")
          Set<String> tags = (Set<String>) msg.obj;
          // Joined in set order, so the match against the stored string is order-sensitive:
          // requested {b,a} against stored "a,b" does not match and is sent again.
          String tagstr = _SetToString(tags);
          String savedtags = PublicClass.getPUSHTAGS(getActivity().getApplicationContext());
          
          if (!PublicClass.isEmpty(tagstr) && tagstr.equals(savedtags)) {
            chktwebview.getmWebView().evaluateJavascript("__updatepushtags(1,'success')", null);
          } else {
            JPushInterface.setTags(getActivity().getApplicationContext(), tags, mTagsCallback);
          }
          break;
        
        case MSG_SET_ALIASANDTAGS:
          Log.d(TAG, "Set aliasandtags in handler.");
          
          @SuppressWarnings("unchecked")
          Map<String, Object> aliasandtags = (HashMap<String, Object>) msg.obj;
          String myalias = (String) aliasandtags.get("alias");
          String savedmyalias = PublicClass.getPUSHALIAS(getActivity().getApplicationContext());
          @SuppressWarnings("unchecked")
          Set<String> mytags = (Set<String>) aliasandtags.get("tags");
          String mytagstr = _SetToString(mytags);
          String savedmytags = PublicClass.getPUSHTAGS(getActivity().getApplicationContext());
          
          // Short-circuits only when both alias and tags match what is stored; if either differs,
          // both are sent together.
          if (!PublicClass.isEmpty(myalias) && myalias.equals(savedmyalias) && !PublicClass.isEmpty(mytagstr) && mytagstr.equals(savedmytags)) {
            chktwebview.getmWebView().evaluateJavascript("__updatepushaliasandtags(1,'success')", null);
          } else {
            JPushInterface.setAliasAndTags(getActivity().getApplicationContext(), myalias, mytags, mAliasAndTagsCallback);
          }
          break;
        
        default:
          Log.i(TAG, "Unhandled msg - " + msg.what);
      }
    }
  };
  
  private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
      String logs;
      switch (code) {
        case 0:
          logs = "Set alias success";
          Log.i(TAG, logs);
          break;
        default:
          logs = "Failed with errorCode = " + code;
          Log.e(TAG, logs);
      }
      
      // Only a zero code stores the alias, so later identical requests are answered locally. A
      // failure passes the log text as the second argument inside single quotes.
      if (code == 0) {
        PublicClass.setPUSHALIAS(PublicClass.baseApplication, alias);
        chktwebview.getmWebView().evaluateJavascript("__updatepushalias(1,'success')", null);
      } else {
        chktwebview.getmWebView().evaluateJavascript("__updatepushalias(0,'" + logs + "')", null);
      }
    }
  };
  
  private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
      String logs;
      switch (code) {
        case 0:
          logs = "Set tags success";
          Log.i(TAG, logs);
          break;
        
        default:
          logs = "Failed with errorCode = " + code;
          Log.e(TAG, logs);
      }
      
      // Stores the tag set the service returned, joined the same way the handler joins requests,
      // so a repeat request compares equal.
      if (code == 0) {
        String tagstr = _SetToString(tags);
        PublicClass.setPUSHTAGS(PublicClass.baseApplication, tagstr);
        chktwebview.getmWebView().evaluateJavascript("__updatepushtags(1,'success')", null);
      } else {
        chktwebview.getmWebView().evaluateJavascript("__updatepushtags(0,'" + logs + "')", null);
      }
    }
  };
  
  private final TagAliasCallback mAliasAndTagsCallback = new TagAliasCallback() {
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
      String logs;
      switch (code) {
        case 0:
          logs = "Set aliasandtags success";
          Log.i(TAG, logs);
          break;
        default:
          logs = "Failed with errorCode = " + code;
          Log.e(TAG, logs);
      }
      
      // On success stores both values that the alias-and-tags short-circuit checks; on failure
      // neither is stored.
      if (code == 0) {
        String tagsString = _SetToString(tags);
        PublicClass.setPUSHALIAS(PublicClass.baseApplication, alias);
        PublicClass.setPUSHTAGS(PublicClass.baseApplication, tagsString);
        
        chktwebview.getmWebView().evaluateJavascript("__updatepushaliasandtags(1,'success')", null);
      } else {
        chktwebview.getmWebView().evaluateJavascript("__updatepushaliasandtags(0,'" + logs + "')", null);
      }
    }
  };
  
  protected boolean canReceiveEvents() {
    return true;
  }
  
  /**
   * Index 0 leaves initurl null, so the root page loads, and titles it with the app name. Index 1
   * opens root plus the "my data" path. Any other index keeps "" for both URL and title, and the
   * "" URL is not replaced by the root.
   */
  static Main_Index_Fragment newInstance(Context ctx, int headerindex) {
    Main_Index_Fragment ret = new Main_Index_Fragment();
    String inithomeurl = "";
    String headertitle = "";
    switch (headerindex) {
      case 0:
        inithomeurl = null;
        headertitle = PublicClass.APP_TitleName;
        break;
      case 1:
        inithomeurl = PublicClass.getSystemRootPathUrl(ctx.getApplicationContext()) + PublicClass.getSystemMyDataPathUrl(ctx.getApplicationContext());
        headertitle = "我的";
        break;
      default:
    }
    ret.windowtype = headerindex;
    ret.initurl = inithomeurl;
    ret.cur_title = headertitle;
    return ret;
  }
  
  static Main_Index_Fragment newInstance(Context ctx, int windowtype, String initurl) {
    // Starts from a type-0 instance, so the title stays the app name, then overrides the window
    // type and start URL.
    Main_Index_Fragment ret = newInstance(ctx, 0);
    ret.windowtype = windowtype;
    ret.initurl = initurl;
    return ret;
  }
  
  /**
   * Splits on commas and keeps the first-seen order; duplicates collapse. For example, "a,b,a"
   * gives {a,b}. Java's split drops trailing empties, so "a,b," gives {a,b}, while "a,,b" keeps an
   * empty tag.
   */
  private Set<String> _StringToSet(String tagstr) {
    String[] parts = tagstr.split(",");
    Set<String> tags = new LinkedHashSet<String>();
    for (String tag : parts) {
      tags.add(tag);
    }
    return tags;
  }
  
  /**
   * While the accumulated string is still empty by PublicClass.isEmpty, the next element replaces
   * it instead of being appended after a comma. So {a,b} gives "a,b", {"",b} gives "b", and an
   * empty set gives "".
   */
  private String _SetToString(Set<String> tags) {
    String tagstring = "";
    List<String> tagstringlist = new ArrayList<String>(tags);
    for (int i = 0; i < tagstringlist.size(); i++) {
      if (PublicClass.isEmpty(tagstring)) tagstring = tagstringlist.get(i);
      else
        tagstring += "," + tagstringlist.get(i);
    }
    return tagstring;
  }
  
  @Override protected int getLayoutId() {
    return R.layout.main_index_fragment;
  }
  
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // Runs while the fragment is attached, before any view exists, so the error image is ready for
    // the first load failure.
    initmyweberrorinfo();
    fragment_exited = false;
  }
  
  @Override protected void injectObjects() {
    // Builds the Dagger component from the base class's modules and injects this fragment's
    // dependencies.
    DaggerMainActivityComponent.builder().activityModule(activityModule()).applicationComponent(applicationComponent()).build().inject(this);
  }
  
  @SuppressLint("SetJavaScriptEnabled") @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    
    // The pull header triggers getData(0), which reloads the current page.
    pullContainer.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        if (isrefreshing) return;
        
        Main_Index_Fragment.this.getData(0);
      }
      
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean onceheaderrefresh = false;
        
        PtrDefaultHandler.checkContentCanBePulledDown(frame, chktwebview.getmWebView().getView(), header);
        
        chktwebview.getmWebView().getUrl();
        // 当前页面URL不参与判断,地址为空时不允许下拉刷新
        String cururl = "";
        if (Strings.isBlank(cururl)) return false;
        
        try {
          URL aURL = new URL(cururl);
          if (!Strings.isBlank(aURL.getQuery())) {
            String[] paramsnow = aURL.getQuery().split("&");
            
            String nKey = "";
            // Checks each key=value pair in the query; pairs without a value are skipped. The
            // first key equal to webapp_pullstate, ignoring case, decides the result, and only the
            // value "1" allows the pull. For example, "a=2&WEBAPP_PULLSTATE=1" yields true. A
            // malformed URL leaves it false.
            for (int i = 0; i < paramsnow.length; i++) {
              String tempstr = paramsnow[i];
              String[] temparry = tempstr.split("=");
              if (!(temparry.length < 2)) {
                String paramname = temparry[0];
                String paramvalue = temparry[1];
                nKey = paramname.trim();
                
                if (nKey.equalsIgnoreCase("webapp_pullstate")) {
                  onceheaderrefresh = (paramvalue.trim().equalsIgnoreCase("1"));
                  break;
                }
              }
            }
          }
        } catch (MalformedURLException e) {
        }
        
        return onceheaderrefresh;
      }
    });
    
    // Must come before loadUrl so the client, user agent and webappnative bridge apply to the
    // first page.
    initwebview(chktwebview);
    
    String url = this.initurl;
    if (url == null) url = PublicClass.getSystemRootPathUrl(getActivity().getApplicationContext());
    if (!Strings.isBlank(url)) chktwebview.loadUrl(url);
  }
  
  private void autoRefresh(final int delaymillis) {
    // Posted on the container's queue so the refresh starts after the given delay.
    pullContainer.postDelayed(new Runnable() {
      @Override
      public void run() {
        pullContainer.autoRefresh();
      }
    }, delaymillis);
  }
  
  /**
   * Closes the pull header and clears the flag so the next pull is accepted.
   */
  private void refreshComplete(final int pulltype) {
    pullContainer.refreshComplete();
    isrefreshing = false;
  }
  
  private boolean isexited() {
    return fragment_exited;
  }
  
  public void onDetach() {
    super.onDetach();
    fragment_exited = true;
  }
  
  /**
   * Marks a refresh, starts a page reload, then closes the header at once. The reload itself is
   * not awaited.
   */
  private void getData(final int pulltype) {
    isrefreshing = true;
    cur_pulltype = pulltype;
    
    chktwebview.getmWebView().reload();
    
    refreshComplete(cur_pulltype);
  }
  
  /**
   * Stores the new title, then posts MainActivityRefreshHeaderEvent on the bus so the activity
   * re-reads it through getTitleHeaderString.
   */
  private void updateMasterTitle(String mtitle) {
    cur_title = mtitle;
    bus.post(new MainActivityRefreshHeaderEvent());
  }
  
  private void updateSubTitle(String stitle) {
    cur_subtitle = stitle;
    bus.post(new MainActivityRefreshHeaderEvent());
  }
  
  @Override public CharSequence getTitleHeaderString() {
    return cur_title;
  }
  
  @Override public CharSequence getTitleContentString() {
    return cur_subtitle;
  }
  
  /**
   * Reads the status that page script saved through setswitchpagestatus: slot 1 for the home
   * window and slot 4 for window type 1. A stored 1 hides the bottom group.
   */
  @Override public boolean isHideBottomGroup() {
    if (this.windowtype == 0) {
      return (PublicClass.getSystemHomePageStatus(getActivity(), 1) == 1);
    } else if (this.windowtype == 1) {
      return (PublicClass.getSystemHomePageStatus(getActivity(), 4) == 1);
    }
    return false;
  }
  
  @Override public boolean isHideNavigationContainer() {
    return false;
  }
  
  @Override public List<CustomNavigationItem> getNavigationItem() {
    List<CustomNavigationItem> items = new ArrayList<CustomNavigationItem>();
    CustomNavigationItem leftnavItem = new CustomNavigationItem();
    leftnavItem.setItemPostionType(CustomNavigationItem.ItemPostionType.LEFT);
    leftnavItem.setItemType(CustomNavigationItem.ItemType.IMAGE);
    
    leftnavItem.setImageResId(R.drawable.back_button_white);
    
    leftnavItem.setLyp(PublicClass.getCustomLeftItemLayoutParams(getActivity(), 25, 25, 15));
    leftnavItem.setListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Goes back only when the WebView has history; otherwise the tap does nothing.
        if (chktwebview.getmWebView().canGoBack()) chktwebview.getmWebView().goBack();
      }
    });
    items.add(leftnavItem);
    
    CustomNavigationItem rightnavItem = new CustomNavigationItem();
    rightnavItem.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
    rightnavItem.setItemType(CustomNavigationItem.ItemType.IMAGE);
    
    rightnavItem.setImageResId(R.drawable.refresh_icon_white);
    rightnavItem.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(), 28, 28, 15));
    
    rightnavItem.setListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        chktwebview.getmWebView().reload();
      }
    });
    items.add(rightnavItem);
    
    return items;
  }
  
  /**
   * Encodes the bitmap as PNG; the quality argument is ignored for this lossless format. NO_WRAP
   * keeps the Base64 on one line so it can sit inside a data URI in a script string. An
   * IOException yields "".
   */
  public String bitmaptoString(Bitmap bitmap) {
    StringBuffer strBuff = new StringBuffer();
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    try {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
      outputStream.flush();
      outputStream.close();
      byte[] bytes = outputStream.toByteArray();
      strBuff.append(Base64.encodeToString(bytes, Base64.NO_WRAP));
    } catch (IOException e) {
      e.printStackTrace();
    }
    return strBuff.toString();
  }
  
  private void initmyweberrorinfo() {
    AssetManager assetManager = getActivity().getAssets();
    try {
      InputStream is;
      is = assetManager.open("webviewloaderrorimage.png");
      // Scaled through PublicClass to the 200 by 200 bound before encoding, which keeps the inline
      // data URI smaller.
      Bitmap webviewloaderrorimage = PublicClass.getresizeimagebysize(is, 200, 200);
      
      if (webviewloaderrorimage != null) {
        myweberrorimagestr = bitmaptoString(webviewloaderrorimage);
        Log.v(TAG, "webviewloaderrorimage.png" + "图片转换成功!");
      } else {
        Log.v(TAG, "webviewloaderrorimage.png" + "图片转换失败!");
      }
      
      is.close();
    } catch (IOException e) {
      Log.v(TAG, e.getMessage());
      e.printStackTrace();
    }
  }
  
  private void showerrorpageview(WebView webview) {
    // Uses the inline image when one was encoded, and plain text otherwise.
    String setbodycontentscript = (myweberrorimagestr != null) ? "<img width='60%' src='data:image/png;base64," + myweberrorimagestr + "' />" : "加载失败,请刷新!";
    String initwebviewcontentscript = "function initdata(){ var oMeta = document.createElement('meta'); oMeta.name    = 'viewport'; oMeta.content = 'width=device-width, initial-scale=1, maximum-scale=1'; document.getElementsByTagName('head')[0].appendChild(oMeta); }";
    
    // Wrapped in double quotes so it becomes one script string literal. The markup inside uses
    // only single quotes, and Base64 contains no quotes.
    String errorcontenthtml = "\"<body style='margin:0 auto;'><table style='background:#F5F5F5' width='100%' height='100%'><tr><td align='center' valign='middle'>" + setbodycontentscript + "</td></tr></table>" + "<script type='text/javascript'> " + initwebviewcontentscript + " </script></body>\"";
    
    // First replaces the whole body with the error layout, then calls initdata, which adds a
    // device-width viewport meta tag.
    webview.loadUrl("javascript:document.body.outerHTML=" + errorcontenthtml);
    webview.loadUrl("javascript:initdata();");
    webview.setInitialScale(100);
  }
  
  private void initwebview(final CustomWebView webview) {
    // The host activity must implement CustomWebViewInterface; the bridge methods use the same
    // cast.
    webview.setmCallBack((CustomWebViewInterface) getActivity());
    webview.setProgressStyle(CustomWebView.Horizontal);
    webview.setBarHeight(6);
    webview.setClickable(true);
    
    webview.getmWebView().getSettings().setTextSize(WebSettings.TextSize.NORMAL);
    
    String cur_ua = webview.getmWebView().getSettings().getUserAgentString();
    // Appends the app version and device id so pages can tell they run inside this app. For
    // example, the UA ends with " webapp/<version> webappuuid/<uuid>".
    webview.getmWebView().getSettings().setUserAgentString(cur_ua + " webapp/" + PublicClass.getCurVersion(getActivity()) + " webappuuid/" + PublicClass.getUUID(getActivity()));
    
    Log.v(TAG, "UA => " + webview.getmWebView().getSettings().getUserAgentString());
    
    webview.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Any load error swaps the page for the local error view instead of the WebView's own
        // error page.
        showerrorpageview(view);
      }
      
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.v(TAG, "跳转的URL =" + url);
        if (null != url) {
          try {
            // Sites outside the system root open in the browser, so only the app's own pages get
            // the webappnative bridge.
            if (url.toLowerCase().startsWith("baidumap:") || url.toLowerCase().startsWith("mailto:") || url.toLowerCase().startsWith("geo:") || url.toLowerCase().startsWith("tel:")
                || !TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(PublicClass.getSystemRootPathUrl(view.getContext())).getAuthority())) {
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
              startActivity(intent);
              return true;
            }
          } catch(Exception e) {
            // A URL that fails to parse, or an intent no app can handle, ends up here; returning
            // true leaves the current page as it is.
            return true;
          }
        }
        // Same-host links load in this WebView, so they keep the webappnative bridge.
        view.loadUrl(url);
        return true;
      }
      
      @Override
      public void onPageFinished(WebView view, String url) {
        // Skipped after detach, since getActivity would be null then.
        if (getActivity() != null) {
          PublicClass.SyncCookie(getActivity().getApplicationContext());
        }
        super.onPageFinished(view, url);
      }
    });
    
    WebSettings webSetting = webview.getmWebView().getSettings();
    webview.getmWebView().setInitialScale(100);
    webSetting.setAllowFileAccess(true);
    webSetting.setSupportZoom(true);
    webSetting.setBuiltInZoomControls(true);
    webSetting.setUseWideViewPort(true);
    webSetting.setSupportMultipleWindows(false);
    webSetting.setAppCacheEnabled(true);
    
    webSetting.setDatabaseEnabled(true);
    webSetting.setDomStorageEnabled(true);
    
    webSetting.setJavaScriptEnabled(true);
    webSetting.setGeolocationEnabled(true);
    webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
    // Cache, database and geolocation stores each use a private app directory.
    webSetting.setAppCachePath(getActivity().getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath());
    webSetting.setDatabasePath(getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
    webSetting.setGeolocationDatabasePath(getActivity().getApplicationContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());
    webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
    // Exposes this fragment's @JavascriptInterface methods to page script as window.webappnative.
    webview.getmWebView().addJavascriptInterface(this, "webappnative");
  }
  
  //更新主标题
  @JavascriptInterface public void updatemastertitle(final String mtitle) {
    Log.v(TAG, "updatemastertitle");
    // Bridge methods run on a WebView background thread, so the title update is posted to the main
    // looper.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        updateMasterTitle(mtitle);
      }
    });
  }
  
  //更新副标题
  @JavascriptInterface public void updatesubtitle(final String stitle) {
    Log.v(TAG, "updatesubtitle");
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        updateSubTitle(stitle);
      }
    });
  }
  
  @JavascriptInterface public void closewindow() {
    Log.v(TAG, "closewindow");
    // The home window, type 0 or lower, ignores the request; only windows of type 1 and above
    // finish their activity.
    if (this.windowtype <= 0) return;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        getActivity().finish();
      }
    });
  }
  
  //打开新窗口
  @JavascriptInterface public void openwindow(String url) {
    Log.v(TAG, "openwindow => " + url);
    // Starts another MainActivity with windowtype 1 and the URL as extras.
    Intent intent = new Intent();
    intent.putExtra("windowtype", 1);
    intent.putExtra("initurl", url);
    intent.setClass(getActivity(), MainActivity.class);
    startActivity(intent);
  }
  
  //打开新窗口(自定义header)
  @JavascriptInterface public void opencustomwindow(String url, String headercolor) {
    Log.v(TAG, "opencustomwindow => " + url);
    Intent intent = new Intent();
    intent.putExtra("windowtype", 1);
    intent.putExtra("initurl", url);
    // Same as openwindow, plus the header color passed as an extra.
    intent.putExtra("headercolor", headercolor);
    intent.setClass(getActivity(), MainActivity.class);
    startActivity(intent);
  }
  
  //切换页面
  @JavascriptInterface public void switchpage(int index) {
    Log.v(TAG, "switchpage");
    ((CustomWebViewInterface) getActivity()).setCurrentPageView(index);
  }
  
  //设定页面状态
  @JavascriptInterface public void setswitchpagestatus(final int index, final int status) {
    Log.v(TAG, "setswitchpagestatus");
    
    // Saves the status first so that updateCurrentPageView sees the new value.
    PublicClass.setSystemHomePageStatus(getActivity(), index, status);
    ((CustomWebViewInterface) getActivity()).updateCurrentPageView();
  }
  
  //更新底部容器的可见状态
  @JavascriptInterface public void setfooterstatus(final int status) {
    Log.v(TAG, "setfooterstatus");
    ((CustomWebViewInterface) getActivity()).setFooterStatus(status);
  }
  
  //更新Header背景色
  @JavascriptInterface public void updatewindowheader(int updateflag, String headercolor) {
    Log.v(TAG, "updatewindowheader");
    // Flag 0 saves a non-empty color and applies it. Flag 1 applies the given color, or the saved
    // one if it is empty. Flag 2 always applies the saved color. Any other flag applies the given
    // color unchanged. For example, (1, "") with "#123456" saved applies "#123456".
    switch (updateflag) {
      case 0:
        if (!PublicClass.isEmpty(headercolor)) PublicClass.setSystemHeaderColor(getActivity(), headercolor);
        break;
      
      case 1:
        if (PublicClass.isEmpty(headercolor)) headercolor = PublicClass.getSystemHeaderColor(getActivity());
        break;
      
      case 2:
        headercolor = PublicClass.getSystemHeaderColor(getActivity());
        break;
    }
    
    // An empty color, given or saved, leaves the header unchanged.
    if (PublicClass.isEmpty(headercolor)) return;
    
    ((CustomWebViewInterface) getActivity()).setCurrentHeaderColor(headercolor);
  }
  
  //更新用户ID
  @JavascriptInterface public void updateuserid(String userid) {
    Log.v(TAG, "updateuserid");
    PublicClass.setUSERID(getActivity(), userid);
  }
  
  @JavascriptInterface public void updatepushalias(String alias) {
    Log.v(TAG, "updatepushalias");
    // Handed to mHandler, which compares it with the stored alias before calling the push service.
    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
  }
  
  @JavascriptInterface public void updatepushtags(String tagstring) {
    Log.v(TAG, "updatepushtags");
    String[] parts = tagstring.split(",");
    Set<String> tags = new LinkedHashSet<String>();
    for (String tag : parts) {
      // Tags rejected by JPushUtil are dropped. If every tag is rejected, the set is empty and
      // joins to "", so the handler never short-circuits it.
      if (!JPushUtil.isValidTagAndAlias(tag)) {
        continue;
      }
      tags.add(tag);
    }
    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tags));
  }
  
  @JavascriptInterface public void updatepushaliasandtags(String alias, String tags) {
    Log.v(TAG, "updatepushaliasandtags");
    String[] parts = tags.split(",");
    Set<String> mytags = new LinkedHashSet<String>();
    for (String tag : parts) {
      if (!JPushUtil.isValidTagAndAlias(tag)) {
        continue;
      }
      mytags.add(tag);
    }
    // The keys "alias" and "tags" must match the ones the MSG_SET_ALIASANDTAGS case reads.
    Map<String, Object> tempaliasandtags = new HashMap<String, Object>();
    tempaliasandtags.put("alias", alias);
    tempaliasandtags.put("tags", mytags);
    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIASANDTAGS, tempaliasandtags));
  }
  
  //设定震动(毫秒)
  @JavascriptInterface public void playvibrate(int millis) {
    Log.v(TAG, "playvibrate");
    // Built as a wait of 0 followed by millis of vibration, passed without sound.
    final long[] pattern = { 0, millis };
    final boolean playSound = false;
    PublicClass.Vibrate(getActivity().getApplicationContext(), pattern, playSound);
  }
  
  //注销登录
  @JavascriptInterface public void logout() {
    Log.v(TAG, "logout");
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        // Posted on the main looper so bus subscribers receive the logout event on that thread; -1
        // with null is the event sent for logout.
        bus.post(new ShowActivityEvent(-1, null));
      }
    });
  }
}
