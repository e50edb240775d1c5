/*
 * Drives the login screen: it restores saved credentials, validates input and chains network and
 * local-store steps before opening MainActivity. onCreate calls doLogic, which fills the fields
 * from DataStore and may call action_login at once when auto-login is set. action_login validates
 * and calls auth; a granted token leads to UpdateCurrentProfile, a version check, then
 * gotoMainActivity, which fetches the car list, writes it to the local database and calls
 * openActivity. The loading dialog opened in auth is tracked with showDialog/hideShowDialog, and
 * the network failure branches hide it before showing an error. A Handler separately sets JPush
 * alias and tags, skipping the service when values already match the cached ones.
 */
package com.cyvetro.zgtgps.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.database.DBCallback;
import com.cyvetro.zgtgps.database.DatabaseUtils;
import com.cyvetro.zgtgps.dialogs.BaseDialog;
import com.cyvetro.zgtgps.dialogs.ErrorDialog;
import com.cyvetro.zgtgps.dialogs.InfoDialog;
import com.cyvetro.zgtgps.dialogs.LoadingDialog;
import com.cyvetro.zgtgps.models.BaseResponse;
import com.cyvetro.zgtgps.models.account.Auth;
import com.cyvetro.zgtgps.models.profile.CheckVersion;
import com.cyvetro.zgtgps.models.profile.GetCarList;
import com.cyvetro.zgtgps.models.profile.MyProfile;
import com.cyvetro.zgtgps.models.profile.ProcessCallBack;
import com.cyvetro.zgtgps.modules.DaggerLoginActivityComponent;
import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.network.TokenRefresher;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.Constants;
import com.cyvetro.zgtgps.utils.JPushUtil;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.Strings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import qiu.niorgai.StatusBarCompat;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity
{
    /**
     * Filled by the Dagger component in injectObjects; these stay null until that runs.
     */
    @Inject AccountAPI accountAPI;
    @Inject AccessTokenAPI accessTokenAPI;
    @Inject TokenRefresher tokenRefresher;
    @Inject DataStore dataStore;
    @Inject OperationAPI operationAPI;

    /**
     * Assigned directly by LoginActivity$$ViewInjector in the same package, so these view fields
     * must not be made private.
     */
    @InjectView(R.id.activity_login_username)
    EditText emailEditText;

    @InjectView(R.id.activity_login_password)
    EditText passwordEditText;

    @InjectView(R.id.activity_login_save_password)
    CheckBox savePasswordCheckBox;

    @InjectView(R.id.activity_login_auto_login)
    CheckBox autoLoginCheckBox;

    @InjectView(R.id.activity_login_txt_version)
    TextView txtcurversion;

    public static final String TAG = "LoginActivity";

    /**
     * Message codes for mHandler; updatepushaliasandtags posts MSG_SET_ALIASANDTAGS, and the
     * alias-only and tags-only cases run when a message carries those codes.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    private static final int MSG_SET_ALIASANDTAGS = 1003;

    /**
     * Splits on commas into an insertion-ordered set, so "a,b,a" yields {a, b}; an inner empty
     * segment as in "a,,b" is kept as "", while String.split drops trailing empty ones.
     */
    private Set<String> _StringToSet(String tagsarray)
    {
        String[] myTagsArray = tagsarray.split(",");
        Set<String> set = new LinkedHashSet<String>();
        for (String tag : myTagsArray) {
            set.add(tag);
        }
        return set;
    }

    /**
     * Joins the set with commas in iteration order, e.g. {x, y} gives "x,y", and an empty set
     * gives "". mHandler compares this string with the cached tags, so a LinkedHashSet built in
     * the same order produces a matching value.
     */
    private String _SetToString(Set<String> tagsset)
    {
        String tags = "";
        List<String> tagList = new ArrayList<String>(tagsset);
        for (int i=0;i<tagList.size();i++)
        {
            if (PublicClass.isEmpty(tags))
                tags = tagList.get(i);
            else
                tags = tags + "," + tagList.get(i);
        }
        return tags;
    }

    /**
     * Shared end of each JPush step: type 1 moves on to MainActivity through openActivity, and any
     * other type hides the loading dialog and shows the generic request-error toast.
     */
    private void __updatepushbase(final int type, final String errMessage)
    {
        if (type == 1) {
            openActivity();
        }
        else {
            hideShowDialog();
            showToast(Constants.RequestResultError);
        }

    }

    /**
     * This and the next two wrappers pass straight through to __updatepushbase.
     */
    private void __updatepushtags(final int type, final String errMessage)
    {
        __updatepushbase(type,errMessage);
    }

    private void __updatepushalias(final int type,final String errMessage)
    {
        __updatepushbase(type,errMessage);
    }

    private void __updatepushaliasandtags(final int type,final String errMessage)
    {
        __updatepushbase(type,errMessage);
    }

    /**
     * JPush reports the alias result here with code 0 for success; only then is the alias cached
     * with setPUSHALIAS, so a later MSG_SET_ALIAS with the same value skips the service call.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set alias success";
                    Log.i(TAG, logs);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

            if (code == 0) {
                PublicClass.setPUSHALIAS(getApplicationContext(), alias);
                __updatepushalias(1,"success");
            }
            else
            {
                __updatepushalias(0,logs);
            }
        }

    };

    /**
     * On code 0 the tags JPush returns are joined back into the comma string and cached, in the
     * same format mHandler compares against.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tags success";
                    Log.i(TAG, logs);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

            if (code == 0) {
                String strtags = _SetToString(tags);
                PublicClass.setPUSHTAGS(getApplicationContext(), strtags);
                __updatepushtags(1,"success");
            }
            else
            {
                __updatepushtags(0,logs);
            }
        }

    };

    /**
     * Both values are cached only when the combined call succeeds; on failure neither cached value
     * changes, so the next request goes to JPush again.
     */
    private final TagAliasCallback mAliasAndTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set aliasandtags success";
                    Log.i(TAG, logs);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

            if (code == 0) {
                String strtags = _SetToString(tags);
                PublicClass.setPUSHALIAS(getApplicationContext(), alias);
                PublicClass.setPUSHTAGS(getApplicationContext(), strtags);
                __updatepushaliasandtags(1,"success");
            }
            else
            {
                __updatepushaliasandtags(0,logs);
            }
        }

    };

    /**
     * The no-argument Handler constructor binds this to the Looper of the thread building the
     * activity, the main thread on a normal launch, so the JPush calls are made from there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String logs;
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    String alias = (String) msg.obj;
                    String dbpushalias = PublicClass.getPUSHALIAS(getApplicationContext());
                    // A non-empty alias equal to the cached one counts as already registered and
                    // reports success without contacting JPush; an empty alias always goes to
                    // JPush.
                    if ((!PublicClass.isEmpty(alias)) && alias.equals(dbpushalias)) {
                        __updatepushalias(1, "success");
                    }
                    else
                    {
                        JPushInterface.setAlias(getApplicationContext(),
                            alias,
                            mAliasCallback);
                    }
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    // 调用 JPush 接口来设置标签。
                    Set<String> tags = (Set<String>)msg.obj;
                    String strtags = _SetToString(tags);
                    String dbpushtags = PublicClass.getPUSHTAGS(getApplicationContext());
                    // An empty joined string, as from an empty set, never counts as cached and is
                    // always sent.
                    if ((!PublicClass.isEmpty(strtags)) && strtags.equals(dbpushtags)) {
                        __updatepushtags(1, "success");
                    }
                    else JPushInterface.setTags(getApplicationContext(),
                            tags,
                            mTagsCallback);
                    break;
                case MSG_SET_ALIASANDTAGS:
                    Log.d(TAG, "Set aliasandtags in handler.");
                    // Expects the map built by updatepushaliasandtags with keys "alias" and
                    // "tags"; any other object in msg.obj fails this cast with ClassCastException.
                    Map<String, Object> map = (HashMap<String, Object>) msg.obj;
                    alias = (String) map.get("alias");
                    dbpushalias = PublicClass.getPUSHALIAS(getApplicationContext());
                    tags = (Set<String>) map.get("tags");
                    strtags = _SetToString(tags);
                    dbpushtags = PublicClass.getPUSHTAGS(getApplicationContext());
                    // The call is skipped only if both values are non-empty and both match their
                    // cached copies; if either differs, both go to JPush together in one
                    // setAliasAndTags call.
                    if ((!PublicClass.isEmpty(alias)) && alias.equals(dbpushalias) && (!PublicClass.isEmpty(strtags)) && strtags.equals(dbpushtags))
                    {
                        __updatepushaliasandtags(1,"success");
                    }
                    else {
                        // 调用 JPush 接口来设置别名和标签。
                        JPushInterface.setAliasAndTags(getApplicationContext(),
                                alias,
                                tags,
                                mAliasAndTagsCallback);
                    }
                    break;
                default:
                    logs = "Unhandled msg - " + msg.what;
                    Log.i(TAG, logs);
            }
        }
    };

    /**
     * Last step of a successful login: it hides the loading dialog before starting MainActivity
     * and sets the shared flag mainactivity_showed. finish is not called, so this screen stays on
     * the back stack.
     */
    private void openActivity() {
        hideShowDialog();
        startActivity(new Intent(this, MainActivity.class));
        PublicClass.mainactivity_showed = true;
    }

    /**
     * Keeps only tags that JPushUtil.isValidTagAndAlias accepts, e.g. "a,b" with both valid
     * becomes {a, b}; the alias is passed unchecked. The work happens later on mHandler's thread,
     * not inside this call, because it is posted as a message.
     */
    public void updatepushaliasandtags(String alias,String strtags) {
        Log.v(TAG, "updatepushaliasandtags");
        String[] myTagsArray = strtags.split(",");
        Set<String> settags = new LinkedHashSet<String>();
        for (String tag : myTagsArray) {
            if (JPushUtil.isValidTagAndAlias(tag)) {
                settags.add(tag);
            }
        }

        // 通过Handler调用JPush API设置Alias和Tags
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("alias", alias);
        map.put("tags", settags);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIASANDTAGS, map));
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * without the leading #.
     */
    private void initHeaderColor(final String strcolor)
    {
        StatusBarCompat.setStatusBarColor(this,
                Color.parseColor(strcolor));

    }

    /**
     * super.onCreate must come first, since doLogic reads dataStore and the bound view fields,
     * which must be populated by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initHeaderColor("#ff000000");
        doLogic();
    }

    @Override
    protected void injectObjects()
    {
        DaggerLoginActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected boolean canReceiveEvents()
    {
        return false;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_login;
    }

    /**
     * Only logs the windowtype extra, 0 when absent; setIntent is not called, so getIntent still
     * returns the intent that launched the screen.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        String logs;
        super.onNewIntent(intent);
        int windowtype = intent.getIntExtra("windowtype", 0);
        logs = "onNewIntent windowtype: " + windowtype;
        Log.v(TAG, logs);
    }

    /**
     * On a first run (no profile, or a blank first-start time) the save-password box is ticked and
     * stored through action_savepasswdcheckbox, whose updateconfig also creates the profile. The
     * stored flags read below then set both boxes, so that stored true is what the box shows. The
     * password is restored only when save-password is on.
     */
    protected void doLogic()
    {
        MyProfile myProfile = dataStore.getProfile();
        if (myProfile == null || Strings.isBlank(myProfile.getFirststarttime()))
        {
            savePasswordCheckBox.setChecked(true);
            action_savepasswdcheckbox(null);
        }

        txtcurversion.setText("Ver: " + PublicClass.getCurVersion(getApplicationContext()));

        String email = dataStore.getEmail();
        String password = dataStore.getPassword();
        boolean savePassword = dataStore.isSavePassword();
        boolean autoLogin = dataStore.isAutoLogin();
        
        emailEditText.setText(email);
        
        if (savePassword)
            passwordEditText.setText(password);
        
        savePasswordCheckBox.setChecked(savePassword);
        autoLoginCheckBox.setChecked(autoLogin);
        
        // action_login(null) reads whatever the fields hold after this restore, so auto-login goes
        // through the same validation and auth as a tap, before the user can edit anything.
        if (autoLogin)
            action_login(null);
    }
    
    /**
     * Each click handler first calls updateconfig so a profile with a first-start time exists. A
     * failed validation stops here; otherwise auth opens the loading dialog and starts the network
     * chain.
     */
    @OnClick(R.id.activity_login_login)
    public void action_login(View view)
    {
        updateconfig();

        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        
        if (!validateLoginData(email, password)) return;
        
        auth(email, password);
    }
    
    /**
     * Only closes this screen; stored credentials and both flags are left as they are.
     */
    @OnClick(R.id.activity_login_logout)
    public void action_logout(View view)
    {
        updateconfig();

        finish();
    }

    /**
     * A CheckBox toggles before its click listener runs, so isChecked already holds the new state;
     * doLogic calls this with null after setting the box itself.
     */
    @OnClick(R.id.activity_login_save_password)
    public void action_savepasswdcheckbox(View view)
    {
        updateconfig();

        dataStore.setSavePassword(savePasswordCheckBox.isChecked());
    }

    /**
     * Turning auto-login on also forces save-password on in both box and store, because doLogic
     * restores the password only when save-password is set. Turning it off leaves save-password
     * unchanged.
     */
    @OnClick(R.id.activity_login_auto_login)
    public void action_autologincheckbox(View view)
    {
        updateconfig();

        dataStore.setAutoLogin(autoLoginCheckBox.isChecked());

        if (autoLoginCheckBox.isChecked())
        {
            savePasswordCheckBox.setChecked(true);
            dataStore.setSavePassword(true);
        }
    }

    /**
     * Stores a new MyProfile stamped with the current time as yyyy-MM-dd HH:mm:ss only when none
     * exists or its first-start time is blank; an existing profile is never replaced, so only the
     * first call writes anything.
     */
    private void updateconfig()
    {
        MyProfile myProfile = dataStore.getProfile();
        if (myProfile == null || Strings.isBlank(myProfile.getFirststarttime())) {
            myProfile = new MyProfile();
            Date now = new Date();
            myProfile.setFirststarttime(PublicClass.getDateTimebyString(now, "yyyy-MM-dd HH:mm:ss"));
            dataStore.setProfile(myProfile);
        }
    }

    /**
     * Fetches the car list and, on success, writes it to the local database for the current email,
     * reporting progress through mainhandler. Only when that write succeeds does it initialise
     * system config, store the user id and open MainActivity. An unsuccessful response shows the
     * server's message, HTTP 400 and 401 get localized error dialogs, and any other error falls
     * back to a generic toast.
     */
    private void gotoMainActivity()
    {
        final DecimalFormat df = new DecimalFormat("0");
        operationAPI.getcarlist(new GetCarList(), new Callback<GetCarList.Response>()
        {
            @Override
            public void success(final GetCarList.Response response, Response response2)
            {
                if (response.isSuccess())
                {
                    // Keyed by the stored email, which saveLoginData wrote in UpdateCurrentProfile
                    // before this chain began.
                    DatabaseUtils.instance().local_UpdateCarLists(dataStore.getEmail(),
                            response.getCarlist(), new DBCallback<BaseResponse>()
                            {
                                @Override
                                public void success(BaseResponse response)
                                {
                                    if (response.isSuccess()) {
                                        DatabaseUtils.instance().local_sync_InitSysConfig(dataStore.getEmail());
                                        PublicClass.setUSERID(LoginActivity.this,dataStore.getUserRecNo());
                                        openActivity();
                                    } else {
                                        hideShowDialog();
                                        showToast(Constants.OperationDataBaseError);
                                    }
                                }

                                @Override
                                public void failure(String message)
                                {
                                    hideShowDialog();
                                    showToast(Constants.OperationDataBaseError);
                                }
                            }, new ProcessCallBack()
                            {
                                @Override
                                public void process(int cur, int total)
                                {
                                    // The float cast avoids integer division, which would show 0
                                    // until the last item; cur 1 of total 3 gives 33.33, and
                                    // pattern "0" rounds it to "33%". A total of 0 gives Infinity
                                    // or NaN rather than an exception.
                                    String procmessage = "载入数据中...\n" + df.format(cur/(float)total*100) + "%";

                                    // Posting to mainhandler moves the dialog text update onto the
                                    // main Looper, whichever thread reports progress.
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = procmessage;
                                    mainhandler.sendMessage(message);
                                }
                            });
                }
                else
                {
                    hideShowDialog();
                    new ErrorDialog
                            .Builder()
                            .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title))
                            .content(response.getMessage())
                            .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title), null)
                            .show(fragmentManager);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                String dsmessage = Constants.RequestResultError;
                Response response = error.getResponse();
                boolean proc = false;
                if (response != null)
                {
                    int status = error.getResponse().getStatus();

                    switch (status)
                    {
                        case 400:
                            dsmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultBadRequest);
                            proc = true;
                            break;
                        case 401:
                            dsmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            proc = true;
                            break;
                        default:
                            proc = false;
                            break;
                    }
                }
                // proc stays false both when no HTTP response exists, as with a network error, and
                // for statuses other than 400 and 401.
                if (!proc)
                {
                    hideShowDialog();
                    showToast(Constants.RequestResultError);
                }
                else
                {
                    hideShowDialog();
                    new ErrorDialog
                            .Builder()
                            .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title))
                            .content(dsmessage)
                            .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title), null)
                            .show(fragmentManager);
                }
            }
        });
    }

    /**
     * Handles only what == 1 by replacing the text of dialog_alert_content in the currently
     * tracked dialog; it does nothing when no dialog is tracked or the dialog has no view.
     */
    private Handler mainhandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                String message = (String)msg.obj;

                BaseDialog dialog = getShowDialog();
                if (dialog != null)
                {
                    View view = dialog.getView();
                    if (view != null)
                    {
                        TextView dialog_alert_content = (TextView) view.findViewById(R.id.dialog_alert_content);
                        dialog_alert_content.setText(message);
                    }
                }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Opens and registers the loading dialog, then asks TokenRefresher for a token with the typed
     * credentials. A successful response continues in UpdateCurrentProfile; every other outcome
     * hides the dialog and shows an error. The 400 and 401 texts here are login-specific, unlike
     * the global ones in gotoMainActivity.
     */
    private void auth(final String email, final String password)
    {
        BaseDialog dialog = new LoadingDialog
                .Builder()
                .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_LoadingDialog_Title))
                .content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_LoadingDialog_Content))
                .show(fragmentManager);

        showDialog(dialog);
        
        tokenRefresher.sendRefreshTokenRequest(email, password, new Callback<Auth.Response>()
        {
            @Override
            public void success(Auth.Response response, Response response2)
            {
                // An unsuccessful body still reaches success(); its server message is shown as
                // given.
                if (response.isSuccess())
                {
                    UpdateCurrentProfile(email, password, true);
                }
                else
                {
                    hideShowDialog();
                    new ErrorDialog
                            .Builder()
                            .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title))
                            .content(response.getMessage())
                            .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title), null)
                            .show(fragmentManager);
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                String dsmessage = Constants.RequestResultError;
                Response response = error.getResponse();
                boolean proc = false;
                if (response != null)
                {

                    int status = error.getResponse().getStatus();
                    switch (status)
                    {
                        case 400:
                            dsmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_Status_400_ToastMessage);
                            proc = true;
                            break;
                        case 401:
                            dsmessage = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_Status_401_ToastMessage);
                            proc = true;
                            break;
                        default:
                            proc = false;
                            break;
                    }
                }
                if (!proc)
                {
                    hideShowDialog();
                    showToast(Constants.RequestResultError);
                }
                else
                {
                    hideShowDialog();
                    new ErrorDialog
                        .Builder()
                        .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title))
                        .content(dsmessage)
                        .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title), null)
                        .show(fragmentManager);
                }
            }
        });
    }
    /**
     * Writes the server's config fields only when configversion differs from the stored one,
     * ignoring case: stored "A1" against received "a1" counts as equal and nothing is written. A
     * null received version never matches, so every field is then overwritten with whatever the
     * response holds.
     */
    private void refreshsystemconfig(final CheckVersion.Response response)
    {
        String configversion = response.getConfigversion();
        String rooturl = response.getRooturl();
        String rootpathurl = response.getRootpathurl();
        String mydata_pathurl = response.getMydatapathurl();
        String more_pathurl = response.getMorepathurl();
        String systemheadercolor = response.getHeadercolor();
        String pushregstatus = response.getPushregstatus();
        String pulldatainterval = response.getPulldatainterval();

        String __configversion = PublicClass.getSystemConfigVersion(getApplicationContext());
        if (__configversion.equalsIgnoreCase(configversion))
        {
            return;
        }

        PublicClass.setSystemConfigVersion(getApplicationContext(), configversion);
        PublicClass.setSystemRootUrl(getApplicationContext(), rooturl);
        PublicClass.setSystemRootPathUrl(getApplicationContext(), rootpathurl);
        PublicClass.setSystemMyDataPathUrl(getApplicationContext(), mydata_pathurl);
        PublicClass.setSystemMorePathUrl(getApplicationContext(), more_pathurl);
        PublicClass.setSystemHeaderColor(getApplicationContext(), systemheadercolor);
        PublicClass.setSystemPushRegStatus(getApplicationContext(), pushregstatus);
        PublicClass.setSystemPullDataInterval(getApplicationContext(),pulldatainterval);
    }

    /**
     * Saves the credentials and box states first, then sends setMobiletype(2), the app version and
     * the OS release;SDK string, such as "8.1.0;27", to the version check. The check only decides
     * whether an update prompt appears: a failed or unsuccessful check still continues to
     * gotoMainActivity.
     */
    private void UpdateCurrentProfile(final String email, final String password, final boolean showDialog)
    {
        saveLoginData(email, password, savePasswordCheckBox.isChecked(), autoLoginCheckBox.isChecked());

        CheckVersion version = new CheckVersion();
        version.setMobiletype(2);
        version.setCurversion(PublicClass.getCurVersion(getApplicationContext()));
        version.setCursystemversion(Build.VERSION.RELEASE + ";" + Build.VERSION.SDK);
        accessTokenAPI.checkversion(version, new Callback<CheckVersion.Response>()
        {
            @Override
            public void success(CheckVersion.Response response, Response response1)
            {
                if (response.isSuccess())
                {
                    // Config is refreshed before the update decision, so it is stored even when
                    // the user is then sent to the update page.
                    refreshsystemconfig(response);

                    // needupdate 1 leads to a prompt: updatetype 2 selects the forced style 2, and
                    // any other type the optional style 1.
                    if (response.getNeedupdate() == 1)
                    {
                        String updateurl = response.getUpdateurl();
                        int updatetype = response.getUpdatetype();

                        if (updatetype == 2)
                        {   //强行更新
                            showUpdateDialog(2,updateurl);
                        }
                        else
                        {   //用户选择更新或不更新
                            showUpdateDialog(1,updateurl);
                        }
                    }
                    else
                    {
                        gotoMainActivity();
                    }
                }
                else
                {
                    gotoMainActivity();
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                gotoMainActivity();
            }
        });
    }

    /**
     * Style 1 offers a choice: the negative button continues the login and the positive one opens
     * updateurl without continuing. Style 2 opens updateurl directly and does not call
     * gotoMainActivity. Any other style goes straight to gotoMainActivity. Both style 1 buttons
     * set updatedialog_firstshowed to true; style 2 sets it to false.
     */
    private void showUpdateDialog(final int style,final String updateurl)
    {
        hideShowDialog();
        if (style == 1)
        {
                    new InfoDialog
                            .Builder()
                            .title(getString(R.string.update_title))
                            .content(getString(R.string.update_subtitle))
                            .negativeButton("下次再说", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PublicClass.updatedialog_firstshowed = true;
                                    // A fresh loading dialog is needed because hideShowDialog at
                                    // the top dismissed the one from auth, and gotoMainActivity's
                                    // handlers update and hide the tracked dialog.
                                    BaseDialog dialog = new LoadingDialog
                                            .Builder()
                                            .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_LoadingDialog_Title))
                                            .content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_LoadingDialog_Content))
                                            .show(fragmentManager);
                                    showDialog(dialog);

                                    gotoMainActivity();
                                }
                            })
                                .positiveButton(getString(R.string.update_YES), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PublicClass.updatedialog_firstshowed = true;
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateurl));
                                        startActivity(intent);
                                    }
                                })
                            .show(fragmentManager);

        }
        else
        {
            if (style == 2)
            {
                PublicClass.updatedialog_firstshowed = false;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateurl));
                startActivity(intent);
            }
            else
            {
                gotoMainActivity();
            }

        }
    }
    
    /**
     * Both checks run, so when both fields are empty the password message, assigned last, is the
     * one shown; an empty email with password "x" shows only the user-name message. false is
     * returned exactly when an error dialog was shown.
     */
    private boolean validateLoginData(String email, String password)
    {
        boolean valid = true;

        String message = null;

        if (TextUtils.isEmpty(email))
        {
            valid = false;

            message = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_ValidateUserName_ErrorMessage);
        }

        if (TextUtils.isEmpty(password))
        {
            valid = false;

            message = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_ValidatePassword_ErrorMessage);
        }

        if (message != null)
            new ErrorDialog
                    .Builder()
                    .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_ValidateInputData_ErrorDialog_Title))
                    .content(message)
                    .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.LoginInterface_ValidateInputData_ErrorDialog_PositiveButton_Title), null)
                    .show(fragmentManager);

        return valid;
    }

    private void saveLoginData(String email, String password, boolean savePassword, boolean autoLogin)
    {
        // Kept with both boxes unchecked too: the session reads them (SQLite user key, token
        // refresh, user id); the unchecked boxes only leave the password field empty next time.
        dataStore.setEmail(email);

        dataStore.setPassword(password);
        // Stored as passed in from the boxes, so the next doLogic restores the same states.
        dataStore.setSavePassword(savePassword);

        dataStore.setAutoLogin(autoLogin);
    }
}
