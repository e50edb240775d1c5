package com.cyvetro.zgtgps.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.adapters.PushMessageAdapter;
import com.cyvetro.zgtgps.dialogs.BaseDialog;
import com.cyvetro.zgtgps.dialogs.InfoDialog;
import com.cyvetro.zgtgps.dialogs.LoadingDialog;
import com.cyvetro.zgtgps.entity.CustomNavigationItem;
import com.cyvetro.zgtgps.entity.MainActivityRefreshHeaderEvent;
import com.cyvetro.zgtgps.events.ChangeShowFragmentEvent;
import com.cyvetro.zgtgps.events.NetWorkErrorEvent;
import com.cyvetro.zgtgps.events.OpenWindowsEvent;
import com.cyvetro.zgtgps.events.ShareShowToastViewEvent;
import com.cyvetro.zgtgps.events.ShowActivityEvent;
import com.cyvetro.zgtgps.gcm.QuickstartPreferences;
import com.cyvetro.zgtgps.gcm.RegistrationIntentService;
import com.cyvetro.zgtgps.models.account.Auth;
import com.cyvetro.zgtgps.models.pushhandler.PushMessageItem;
import com.cyvetro.zgtgps.modules.DaggerMainActivityComponent;
import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.network.TokenRefresher;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.Constants;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.widgets.CustomWebView;
import com.cyvetro.zgtgps.widgets.CustomWebViewInterface;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.List;

import javax.inject.Inject;

import qiu.niorgai.StatusBarCompat;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The main screen: hosts the pages listed in MainType, switched by the bottom radio group, and
 * rebuilds the header from the shown fragment when it implements HeaderController.
 * With the "windowtype" extra 1 it is a web window instead: one Main_Index_Fragment on the
 * "initurl" extra, without the bottom group. Only the main instance (windowtype 0) runs the
 * background services, the push registration and the push message list.
 */
public class MainActivity extends BaseNavigationActivity implements CustomWebViewInterface {

    public static final String TAG = MainActivity.class.getSimpleName();

    @InjectView(R.id.activity_main_group)
    RadioGroup radioGroup;
    @InjectView(R.id.activity_main_index)
    RadioButton indexButton;
    @InjectView(R.id.activity_main_pushmessage)
    ListView pushMessageListView;

    @Inject
    AccessTokenAPI accessTokenAPI;
    @Inject
    AccountAPI accountAPI;
    @Inject
    DataStore dataStore;

    int currentfragmentid = 0;

    /**
     * 0 is the main screen, 1 a web window opened from a page or by OpenWindowsEvent.
     */
    private int windowtype = 0;
    private String initurl = null;

    /**
     * The pending file chooser callback of the web page: ValueCallback<Uri> for request code
     * 1000, ValueCallback<Uri[]> for 2000.
     */
    private ValueCallback currentUploadMessage = null;

    private PushMessageAdapter pushMessageAdapter;
    private BroadcastReceiver pushMessageReceiver;

    /**
     * The header and status bar take their color from the "headercolor" extra, or from the system
     * header color when that extra is empty.
     */
    private void initHeaderColor(Intent intent) {
        String headercolor = intent.getStringExtra("headercolor");

        if (PublicClass.isEmpty(headercolor)) {
            headercolor = PublicClass.getSystemHeaderColor(this);
        }
        setHeaderColor(headercolor);
    }

    /**
     * The container background must be a GradientDrawable, and the color a string that
     * Color.parseColor accepts.
     */
    private void setHeaderColor(String headercolor) {
        GradientDrawable bgShape = (GradientDrawable) mNavigationContainer.getBackground();
        int color = Color.parseColor(headercolor);
        bgShape.setColor(color);
        StatusBarCompat.setStatusBarColor(this, color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        windowtype = intent.getIntExtra("windowtype", 0);
        initurl = intent.getStringExtra("initurl");

        initHeaderColor(intent);

        mTitleHeader.setText("");
        mTitleContent.setText("");

        updateTitleStyle();

        // Registered before the initial check below, so that checking indexButton builds the
        // header for the first page.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                currentfragmentid = checkedId;
                Fragment currentfragment = loadFragment(checkedId, true);
                applyHeader(currentfragment);
            }
        });

        // Adds the first page hidden. The setChecked call below then shows it through the
        // listener. A web window only ever shows this page.
        loadFragment(R.id.activity_main_index, false);

        indexButton.setChecked(true);

        if (windowtype == 0) {
            startDataServices();

            // The server sends pushregstatus "1" when the device should register for push.
            if ("1".equals(PublicClass.getSystemPushRegStatus(this))) {
                startService(new Intent(this, RegistrationIntentService.class));
            }

            initPushMessageList();
        }
    }


    @Override
    protected void injectObjects() {
        super.injectObjects();
        DaggerMainActivityComponent.builder().activityModule(activityModule()).applicationComponent(applicationComponent())
                .build()
                .inject(this);

    }

    @Override
    protected void onDestroy() {
        if (windowtype == 0) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pushMessageReceiver);
            stopDataServices();
        }
        super.onDestroy();
    }

    /**
     * Both services read the int extra "period" in milliseconds; login stores it as a String.
     */
    private void startDataServices() {
        int period = Integer.parseInt(PublicClass.getSystemPullDataInterval(this));

        Intent pullintent = new Intent(this, PullDataService.class);
        pullintent.putExtra("period", period);
        startService(pullintent);

        Intent positionintent = new Intent(this, PositionDataService.class);
        positionintent.putExtra("period", period);
        startService(positionintent);
    }

    private void stopDataServices() {
        stopService(new Intent(this, PullDataService.class));
        stopService(new Intent(this, PositionDataService.class));
    }

    /**
     * Shows the push messages sent by MyGcmListenerService in the list under the header. The
     * "pushmessageinfo" bundle's messagetype 0 adds its message (if any) and shows a non-empty
     * list, -1 hides the list, and 1 deletes the row at "position" (a tapped row).
     */
    private void initPushMessageList() {
        pushMessageAdapter = new PushMessageAdapter(this);
        pushMessageListView.setAdapter(pushMessageAdapter);

        pushMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getBundleExtra("pushmessageinfo");
                switch (bundle.getInt("messagetype")) {
                    case 0:
                        String message = bundle.getString("message");
                        if (!PublicClass.isEmpty(message)) {
                            PushMessageItem item = new PushMessageItem();
                            item.setMessage(message);
                            pushMessageAdapter.getDataList().add(item);
                            pushMessageAdapter.notifyDataSetChanged();
                        }
                        pushMessageListView.setVisibility(pushMessageAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                        break;
                    case -1:
                        pushMessageListView.setVisibility(View.GONE);
                        break;
                    case 1:
                        pushMessageAdapter.removeData(bundle.getInt("position"));
                        pushMessageListView.setVisibility(pushMessageAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                        break;
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(pushMessageReceiver,
                new IntentFilter(QuickstartPreferences.PUSH_MESSAGE_RECEIVED));
    }

    /**
     * The event id must belong to a RadioButton in this layout. Checking it runs the same listener
     * as a tap.
     */
    @Subscribe
    public void onChangeShowFragmentEvent(ChangeShowFragmentEvent event) {
        // Events that arrive while pauseflag is set are dropped, not queued.
        if (pauseflag) return;
        ((RadioButton) findViewById(event.getShowFragmentid())).setChecked(true);
    }

    @Subscribe
    public void onMainActivityRefreshHeaderEvent(MainActivityRefreshHeaderEvent event) {
        if (pauseflag) return;
        refreshHeader();
    }


    @Subscribe
    public void onShareShowToastViewEvent(ShareShowToastViewEvent event) {
        if (pauseflag) return;
        showToast(event.getShowContent());
    }

    /**
     * 1 opens the track history and 0 the street view, with the event's bundle as "data"; they are
     * also posted from MoreActivity, so the main instance handles them while paused. -1 (log out)
     * is handled by the instance in front, the main screen or a web window.
     */
    @Subscribe
    public void onShowActivityEvent(ShowActivityEvent event) {
        switch (event.getShowtype()) {
            case 1:
                if (windowtype != 0) return;
                Intent moreintent = new Intent(this, MoreActivity.class);
                moreintent.putExtra("data", event.getData());
                startActivity(moreintent);
                break;
            case 0:
                if (windowtype != 0) return;
                Intent panoramaintent = new Intent(this, PanoramaActivity.class);
                panoramaintent.putExtra("data", event.getData());
                startActivity(panoramaintent);
                break;
            case -1:
                if (pauseflag) return;
                logout();
                break;
        }
    }

    /**
     * Opens a web window: the event's show type is the window type and its "openurl" the url.
     */
    @Subscribe
    public void onOpenWindowsEvent(OpenWindowsEvent event) {
        if (windowtype != 0) return;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("windowtype", event.getShowtype());
        intent.putExtra("initurl", event.getData().getString("openurl"));
        startActivity(intent);
    }

    /**
     * Runtype 2 is a token that ended by time here (the services check it before their sync
     * calls): it is renewed with the stored login, as before each async call, and the polling goes
     * on. A refused renewal, or a token the server refused (401), goes back to the login screen.
     */
    @Subscribe
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        if (windowtype != 0) return;
        if (event.getRuntype() == 2) {
            new TokenRefresher(dataStore, accessTokenAPI).sendRefreshTokenRequest(dataStore.getEmail(), dataStore.getPassword(), new Callback<Auth.Response>() {
                @Override
                public void success(Auth.Response response, Response r) {
                    if (!response.isSuccess()) onNetWorkErrorEvent(new NetWorkErrorEvent(1));
                }

                @Override
                public void failure(RetrofitError error) {
                    onNetWorkErrorEvent(new NetWorkErrorEvent(1));
                }
            });
            return;
        }
        showToast(Constants.RequestResultUnauthorized);
        gotoLoginActivity();
    }

    /**
     * Asks first. On either answer of the server the token is cleared and the login screen shown.
     */
    private void logout() {
        new InfoDialog
                .Builder()
                .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_Title))
                .content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_Content))
                .negativeButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_NegativeButton_Title), null)
                .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_PositiveButton_Title), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseDialog dialog = new LoadingDialog
                                .Builder()
                                .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_LoadingDialog_Title))
                                .content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.MainInterface_Logout_LoadingDialog_Content))
                                .show(fragmentManager);
                        showDialog(dialog);

                        accountAPI.logout(new Callback<Void>() {
                            @Override
                            public void success(Void aVoid, Response response) {
                                gotoLoginActivity();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                gotoLoginActivity();
                            }
                        });
                    }
                })
                .show(fragmentManager);
    }

    /**
     * LoginActivity (singleTop) is still below the main screen: CLEAR_TOP closes this screen and
     * every screen above it and brings the login screen back; the main instance stops the
     * services in onDestroy.
     */
    private void gotoLoginActivity() {
        hideShowDialog();
        dataStore.clearAccessTokenData();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Re-applies the header of the page matching currentfragmentid. It does nothing while no page
     * is tagged for that id, for example while currentfragmentid is still 0.
     */
    private void refreshHeader() {

        Fragment currentFragment = null;

        for (MainType mainType : MainType.values()) {
            String tag = mainType.name();
            if (currentfragmentid == mainType.id) {
                currentFragment = fragmentManager.findFragmentByTag(tag);
                break;
            }
        }

        if (currentFragment == null) return;

        applyHeader(currentFragment);
    }

    /**
     * Cleared first so items from the previous page do not pile up. A fragment that is not a
     * HeaderController leaves the container empty and the titles unchanged.
     */
    private void applyHeader(Fragment currentfragment) {
        clearNavigationContainer();
        if (currentfragment instanceof HeaderController) {
            HeaderController headercontroller = (HeaderController) currentfragment;
            mNavigationContainer.setVisibility(headercontroller.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
            setBottomGroupHidden(headercontroller.isHideBottomGroup());

            mTitleHeader.setText(headercontroller.getTitleHeaderString());
            mTitleContent.setText(headercontroller.getTitleContentString());
            updateTitleStyle();


            List<CustomNavigationItem> headerlist = headercontroller.getNavigationItem();
            if (headerlist != null) {
                for (CustomNavigationItem navItem : headerlist) {
                    switch (navItem.getItemPostionType()) {
                        case LEFT:
                            if (navItem.getItemType() == CustomNavigationItem.ItemType.TEXT) {
                                addNavigationLeftTextItem(navItem.getText(), navItem.getListener(), navItem.getLyp());
                            } else if (navItem.getItemType() == CustomNavigationItem.ItemType.IMAGE) {
                                addNavigationLeftImageItem(navItem.getImageResId(), navItem.getListener(), navItem.getLyp());
                            }
                            break;
                        case RIGHT:
                            if (navItem.getItemType() == CustomNavigationItem.ItemType.TEXT) {
                                addNavigationRightTextItem(navItem.getText(), navItem.getListener(), navItem.getLyp());
                            } else if (navItem.getItemType() == CustomNavigationItem.ItemType.IMAGE) {
                                addNavigationRightImageItem(navItem.getImageResId(), navItem.getListener(), navItem.getLyp());
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * A web window never shows the bottom group.
     */
    private void setBottomGroupHidden(boolean hide) {
        radioGroup.setVisibility(hide || windowtype == 1 ? View.GONE : View.VISIBLE);
    }


    /**
     * Adds the fragment for fragmentId under its MainType name if it is missing, and hides every
     * other page. The visible flag decides whether the target is shown or hidden. Returns null
     * when no MainType has that id.
     */
    private Fragment loadFragment(int fragmentId, boolean visible) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment currentFragment = null;
        for (MainType mainType : MainType.values()) {
            String tag = mainType.name();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragmentId == mainType.id) {
                if (fragment == null) {
                    fragment = mainType.getFragment(this, windowtype, initurl);
                    currentFragment = fragment;
                    ft.add(R.id.activity_main_content, fragment, tag);
                    if (!visible) ft.hide(fragment);
                } else {
                    if (!visible) {
                        ft.hide(fragment);
                    } else {
                        ft.show(fragment);
                    }
                    currentFragment = fragment;
                }
            } else {
                if (fragment != null) ft.hide(fragment);
            }
        }
        ft.commit();
        // Runs the commit now, so the fragment is attached and can be found by tag before this
        // returns.
        fm.executePendingTransactions();
        return currentFragment;
    }

    //********************************* CustomWebViewInterface *********************************
    // The page's JS bridge calls these on its own thread, so the view work runs on the UI thread.

    /**
     * The title of the page that was loaded.
     */
    @Override
    public void setCurrentTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTitleHeader.setText(title);
                updateTitleStyle();
            }
        });
    }

    @Override
    public void setCurrentHeaderColor(final String color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setHeaderColor(color);
            }
        });
    }

    /**
     * Page 1 is the web home, 2 the car list (grouped when g_carlistshowtype is 1), 3 the map and
     * 4 the web "我的" page. A web window has no other pages.
     */
    @Override
    public void setCurrentPageView(final int page) {
        if (windowtype != 0) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int id;
                switch (page) {
                    case 1:
                        id = R.id.activity_main_index;
                        break;
                    case 2:
                        id = (PublicClass.g_carlistshowtype == 1) ? R.id.activity_main_carlists_group : R.id.activity_main_carlists;
                        break;
                    case 3:
                        id = R.id.activity_main_map;
                        break;
                    case 4:
                        id = R.id.activity_main_mydataweb;
                        break;
                    default:
                        return;
                }
                ((RadioButton) findViewById(id)).setChecked(true);
            }
        });
    }

    /**
     * A page status changed: the shown page decides again whether the bottom group is hidden.
     */
    @Override
    public void updateCurrentPageView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshHeader();
            }
        });
    }

    /**
     * Status 1 hides the bottom group, as a page status of 1 does; any other value shows it.
     */
    @Override
    public void setFooterStatus(final int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setBottomGroupHidden(status == 1);
            }
        });
    }

    @Override
    public ValueCallback getCurrentUploadMessage() {
        return currentUploadMessage;
    }

    @Override
    public void setCurrentUploadMessage(ValueCallback message) {
        currentUploadMessage = message;
    }

    /**
     * CustomWebView passes a null intent: a file chooser is started for it.
     */
    @Override
    public void custom_startActivityForResult(Intent intent, int code) {
        if (intent == null) {
            Intent contentintent = new Intent(Intent.ACTION_GET_CONTENT);
            contentintent.addCategory(Intent.CATEGORY_OPENABLE);
            contentintent.setType("*/*");
            intent = Intent.createChooser(contentintent, "选择文件");
        }
        startActivityForResult(intent, code);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * Answers the page's pending file chooser; null when nothing was picked.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
        if (requestCode == CustomWebView.FILECHOOSER_REQUESTCODE) {
            currentUploadMessage.onReceiveValue(result);
            currentUploadMessage = null;
        } else if (requestCode == CustomWebView.FILECHOOSER_REQUESTCODE_FOR_ANDROID_5) {
            currentUploadMessage.onReceiveValue(result == null ? null : new Uri[]{result});
            currentUploadMessage = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes the activity and never pops fragment back stack entries.
        finish();
    }

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public CharSequence getTitleHeaderString() {
        return null;
    }

    @Override
    public CharSequence getTitleContentString() {
        return null;
    }

    /**
     * Each constant pairs a radio button id with its page, and its name serves as the fragment
     * tag.
     */
    enum MainType {
        INDEX(R.id.activity_main_index),
        CARLISTS(R.id.activity_main_carlists),
        CARLISTS_GROUP(R.id.activity_main_carlists_group),
        MAP(R.id.activity_main_map),
        MYDATAWEB(R.id.activity_main_mydataweb),
        MYDATA(R.id.activity_main_mydata);
        int id;

        MainType(int id) {
            this.id = id;
        }

        Fragment getFragment(Context ctx, int windowtype, String initurl) {

            switch (this) {
                case INDEX:
                    // A web window shows its own url under the app title, the main screen the web
                    // home.
                    if (windowtype == 1) {
                        return Main_Index_Fragment.newInstance(ctx, windowtype, initurl);
                    }
                    return Main_Index_Fragment.newInstance(ctx, 0);
                case CARLISTS:
                    return Main_CarLists_Fragment.newInstance();
                case CARLISTS_GROUP:
                    return Main_CarLists_GroupName_Fragment.newInstance();
                case MAP:
                    return Main_Map_Fragment.newInstance();
                case MYDATAWEB:
                    return Main_Index_Fragment.newInstance(ctx, 1);
                case MYDATA:
                    return Main_MyData_Fragment.newInstance();
                // Reached only if a constant is added without a matching case here.
                default:
                    throw new IllegalArgumentException("Did you add another MainType?");
            }
        }
    }

}
