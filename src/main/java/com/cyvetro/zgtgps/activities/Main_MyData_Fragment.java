/*
 * Shows the user's account screen: the stored email, a button that opens a change-password dialog,
 * and a quit button. injectObjects has Dagger fill dataStore and operationAPI, and onViewCreated
 * reads the email from dataStore. The password flow runs showModifyPasswordWindow for local
 * checks, then changePassword for the network call through operationAPI. Its callbacks read
 * fragment_exited, which onDetach sets and onCreate clears, before they touch any dialog. Quitting
 * only posts a ShowActivityEvent on bus.
 */
package com.cyvetro.zgtgps.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.dialogs.ErrorDialog;
import com.cyvetro.zgtgps.dialogs.InfoDialog;
import com.cyvetro.zgtgps.dialogs.LoadingDialog;
import com.cyvetro.zgtgps.entity.CustomNavigationItem;
import com.cyvetro.zgtgps.events.ShowActivityEvent;
import com.cyvetro.zgtgps.models.account.UpdatePassword;
import com.cyvetro.zgtgps.modules.DaggerMainActivityComponent;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.Constants;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.Strings;
import com.cyvetro.zgtgps.widgets.ClearableEditText;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Main_MyData_Fragment extends BaseFragment implements HeaderController {
    /**
     * Supplies the email shown on screen and stores the new password once the server accepts a
     * change.
     */
    @Inject
    DataStore dataStore;
    @InjectView(R.id.nameview)
    TextView useridtxt;
    @InjectView(R.id.mydata_modifypasswd)
    ImageButton mydata_modifypasswdbtn;
    @InjectView(R.id.mydata_quit)
    ImageButton mydata_quitbtn;
    @Inject
    OperationAPI operationAPI;


    private boolean isrefreshing = false;
    /**
     * True from onDetach until the next onCreate. The network callbacks check it through isexited
     * so they do not open or dismiss dialogs for a detached fragment.
     */
    private boolean fragment_exited = false;
    private int cur_pulltype = -1;

    private static final String TAG = "Main_MyData_Fragment";

    public Main_MyData_Fragment() {
    }

    /**
     * The fragment takes no arguments, so this factory just calls the empty constructor.
     */
    static Main_MyData_Fragment newInstance() {

        return new Main_MyData_Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment_exited = false;
    }

    /**
     * Builds a new component from the activity module and the application component on each call
     * and injects this fragment, which fills dataStore and operationAPI.
     */
    @Override
    protected void injectObjects() {
        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // useridtxt must already be bound and dataStore injected at this point, or this call would
        // dereference null.
        useridtxt.setText(dataStore.getEmail());
    }

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    private void refreshComplete(int pullType) {
        isrefreshing = false;
    }

    private boolean isexited() {
        return fragment_exited;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragment_exited = true;
    }

    private void getData(final int pullType) {
        isrefreshing = true;
        cur_pulltype = pullType;

        refreshComplete(pullType);
    }

    /**
     * No navigation items are offered, so callers receive null rather than an empty list.
     */
    @Override
    public List<CustomNavigationItem> getNavigationItem() {
        return null;
    }

    @Override
    public boolean isHideNavigationContainer() {
        return false;
    }

    @Override
    public boolean isHideBottomGroup() {
        // The bottom group is hidden only when PublicClass returns 1 for the argument 4; any other
        // value keeps it visible.
        return PublicClass.getSystemHomePageStatus(getActivity(), 4) == 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_mydata_fragment;
    }

    @Override
    public CharSequence getTitleHeaderString() {
        // The header uses a fixed literal, and the content line below returns null.
        return "我的";
    }

    @Override
    public CharSequence getTitleContentString() {
        return null;
    }

    @OnClick(R.id.mydata_modifypasswd)
    public void action_mydata_modifypasswd(View view) {
        showModifyPasswordWindow();
    }

    @OnClick(R.id.mydata_quit)
    public void action_mydata_quit(View view) {
        // Quitting only sends a signal: a ShowActivityEvent built with -1 and null goes out on
        // bus, and its handler decides what happens next.
        bus.post(new ShowActivityEvent(-1, null));
    }

    private void showModifyPasswordWindow() {
        // A new dialog and view are built on every call, so each opening starts with three empty
        // fields.
        final Dialog mDialog = new Dialog(getActivity(), R.style.customchoice_dialog);
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.main_mydata_modifypasswordwindow,
                null);
        final ClearableEditText oldpassword_edittxt = (ClearableEditText) mView.findViewById(R.id.mydata_oldpassword);
        final ClearableEditText newpassword_edittxt = (ClearableEditText) mView.findViewById(R.id.mydata_newpassword);
        final ClearableEditText confirmpassword_edittxt = (ClearableEditText) mView.findViewById(R.id.mydata_confirmpassword);
        Button negativeBtn = (Button) mView.findViewById(R.id.dialog_alert_negative_button);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; nothing typed is kept or sent.
                mDialog.dismiss();
            }
        });
        Button positiveBtn = (Button) mView.findViewById(R.id.dialog_alert_positive_button);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldpasswd = oldpassword_edittxt.getText().toString();
                String newpasswd = newpassword_edittxt.getText().toString();
                String confirmpasswd = confirmpassword_edittxt.getText().toString();
                // The checks run in order and stop at the first failure: blank old password, then
                // blank new password, then a confirmation that differs. For example, old "a", new
                // "b" and confirm "c" pass the first two checks and fail the third.
                String errorstr = null;
                if (Strings.isBlank(oldpasswd)) {
                    errorstr = "旧密码不能为空！";
                } else if (Strings.isBlank(newpasswd)) {
                    errorstr = "新密码不能为空！";
                } else if (!(newpasswd.equals(confirmpasswd))) {
                    errorstr = "确认密码不正确！";
                }
                // On a failed check the error dialog opens while the password dialog stays up with
                // its inputs, so the user can correct them.
                if (errorstr != null) {
                    new ErrorDialog.Builder()
                            .title("错误")
                            .content(errorstr)
                            .positiveButton("OK", null)
                            .show(fragmentManager);
                    return;
                }
                // The password dialog is passed on so that changePassword closes it only when the
                // server accepts the change.
                changePassword(mDialog, oldpasswd, newpasswd);
            }
        });
        // Back or a tap outside closes the dialog without sending a request.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(mView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mDialog.getWindow().setWindowAnimations(R.style.customchoice_dialog_animation);
        mDialog.show();
    }

    /**
     * 开始修改密码
     */
    private void changePassword(final Dialog operationdialog, String oldpassword, final String newpassword) {
        // The loading dialog appears before the request starts and is removed through
        // hideShowDialog in whichever callback runs, unless the fragment has exited.
        showDialog(new LoadingDialog.Builder()
                        .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_LoadingDialog_Title))
                        .content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_LoadingDialog_Content))
                        .show(fragmentManager)
        );
        final UpdatePassword updatepass = new UpdatePassword();
        updatepass.setOldpassword(oldpassword);
        updatepass.setNewpassword(newpassword);

        // Retrofit calls success with a parsed body and failure otherwise. success still checks
        // isSuccess, because the server can refuse the change inside a normal response.
        operationAPI.updatepassword(updatepass, new Callback<UpdatePassword.Response>() {
            @Override
            public void success(UpdatePassword.Response updatepasswordResponse, Response response) {
                // Once the screen is gone, an accepted password is still stored, but no dialog is
                // touched.
                if (isexited()) {
                    if (updatepasswordResponse.isSuccess()) {
                        dataStore.setPassword(newpassword);
                    }
                    return;
                }
                // The loading indicator is removed before either result dialog opens.
                hideShowDialog();
                if (updatepasswordResponse.isSuccess()) {
                    // On acceptance the password dialog closes and the stored password is replaced
                    // before the confirmation dialog appears.
                    operationdialog.dismiss();
                    dataStore.setPassword(newpassword);
                    new InfoDialog.Builder()
                            .title("提示")
                            .content("密码修改成功")
                            .positiveButton("OK", null)
                            .show(fragmentManager);
                } else {
                    // On refusal the password dialog stays open and the server's message text is
                    // shown.
                    new ErrorDialog.Builder()
                            .title("错误")
                            .content(updatepasswordResponse.getMessage())
                            .positiveButton("OK", null)
                            .show(fragmentManager);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // After detach nothing is shown, and nothing is stored because no change was
                // confirmed.
                if (isexited()) {
                    return;
                }
                hideShowDialog();
                // This default text is replaced only for statuses 400 and 401.
                String resultstr = Constants.RequestResultError;
                boolean showerrordialog = false;
                // A null response means no HTTP status came back, as with a connection error, so
                // the flow goes straight to the toast.
                if (error.getResponse() != null) {
                    showerrordialog = true;
                    // Only 400 and 401 lead to an error dialog with a localized message. Any other
                    // status, for example 500, reaches default, clears the flag and ends in the
                    // toast.
                    switch (error.getResponse().getStatus()) {
                        case 400:
                            resultstr = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultBadRequest);
                            break;
                        case 401:
                            resultstr = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                            break;
                        default:
                            showerrordialog = false;
                            break;
                    }
                }
                if (!showerrordialog) {
                    hideShowDialog();
                    // The toast always shows Constants.RequestResultError rather than resultstr,
                    // so localized texts appear only in the dialog branch.
                    showToast(Constants.RequestResultError);
                } else {
                    hideShowDialog();
                    new ErrorDialog.Builder()
                            .title("错误")
                            .content(resultstr)
                            .positiveButton("OK", null)
                            .show(fragmentManager);
                }
            }
        });
    }
}
