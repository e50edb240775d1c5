/*
 * Gives activities a shared lifecycle. onCreate runs subclass injection, then sets the layout,
 * then binds views with ButterKnife, then may register with the Otto bus. onDestroy unregisters
 * under the same test. onResume and onPause each send a local broadcast on the push-message
 * action, so a receiver can show or hide push messages while the screen is in front.
 * startActivity, startActivityForResult and finish apply overridable transition animations, and
 * the AndFinishSelf helpers pair a start with a plain finish. Toast helpers and weakly held
 * loading and custom dialogs cover the shared UI.
 */
package com.cyvetro.zgtgps.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.BaseApplication;
import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.dialogs.BaseDialog;
import com.cyvetro.zgtgps.gcm.QuickstartPreferences;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.squareup.otto.Bus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Abstract base activity which sets the layout as content view and
 * manages common activity behavior.
 *  1.所有Activity的基类
 *  2.获取Bus，设置Bus（用于注册事件与发送事件）
 *  3.控制Activity的界面动画
 *  4.定义一些共有的Dialog
 *  5.发送推送消息的广播
 */

public abstract class BaseActivity extends FragmentActivity {


    /**
     * Set only by injection. When canReceiveEvents() returns true, a subclass's injectObjects()
     * must fill it, or bus.register in onCreate throws a NullPointerException.
     */
    @Inject Bus bus;

    @Inject FragmentManager fragmentManager;

    /**
     * False until the first onPause, then true between onPause and the next onResume, so
     * subclasses can tell whether the screen is in the background.
     */
    protected boolean pauseflag=false;    //是否被暂停  不可见


    /**
     * Controls whether dependencies should be injected into this activity.
     * 当子类的资源使用injectObjects()时，说明需要手动向该子类注入资源对象
     */
    protected void injectObjects() {}

    /**
     * Get the layout resource that should be used as the content view.
     * 返回需要填充的布局资源文件，若不大于0则不设置布局
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView and before the bus check, so injected fields, bus among them,
        // are set by the time they are used below.
        injectObjects();

        // A subclass that returns 0 or less sets its content view itself. getLayoutId() is called
        // twice here, so it must return the same value each time.
        if (getLayoutId() > 0) {  //自主申请资源文件时，布局的ID不大于0
            setContentView(getLayoutId());
        }

        // Comes after setContentView because ButterKnife looks up the views in the layout that was
        // just set.
        initViews();

        // onDestroy uses the same test to decide on unregistering, so canReceiveEvents() must give
        // the same answer for the whole lifetime to keep register and unregister paired.
        if (canReceiveEvents()) {
            bus.register(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        showPushMessage();  //通知显示推送消息
        pauseflag=false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        hidePushMessage();
        pauseflag=true;
    }


    /**
     * Sends messagetype 0 with a null message in a Bundle under the pushmessageinfo extra.
     * hidePushMessage sends the same shape with -1, so receivers tell the two apart only by that
     * number.
     */
    private void showPushMessage(){

        Bundle bundle = new Bundle(2);
        bundle.putInt("messagetype", 0);
        bundle.putString("message", null);

        Intent intent=new Intent(QuickstartPreferences.PUSH_MESSAGE_RECEIVED);
        intent.putExtra("pushmessageinfo",bundle);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private void hidePushMessage(){
        Bundle bundle = new Bundle(2);
        bundle.putInt("messagetype", -1);
        bundle.putString("message", null);

        Intent intent=new Intent(QuickstartPreferences.PUSH_MESSAGE_RECEIVED);
        intent.putExtra("pushmessageinfo",bundle);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }


    /**
     * @return Returns an initialized ActivityModule applied to this
     * activity
     */
    protected ActivityModule activityModule() {
        // Makes a new module per call, bound to this activity, for subclasses that build their
        // Dagger component in injectObjects().
        return new ActivityModule(this);
    }

    /**
     * @return Returns an initialized ApplicationComponent from the
     * application
     */
    protected ApplicationComponent applicationComponent() {
        // Casts the application context, so the app's Application class must be BaseApplication or
        // a subclass, or a ClassCastException is thrown.
        return ((BaseApplication) getApplicationContext()).applicationComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (canReceiveEvents()) {
            bus.unregister(this);
        }
    }



    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Comes after the super call so the chosen enter and exit animations apply to the
        // transition just started; startActivityForResult does the same.
        overridePendingTransition(getEnterAnimId(), getExitAnimId());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(getEnterAnimId(), getExitAnimId());
    }

    /**
     * Finishes without calling overridePendingTransition, so the system's default close animation
     * replaces the finish pair used below.
     */
    public void finishWithDefaultAnim() {
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(this.getFinishEnterAnimId(), this.getFinishExitAnimId());
    }












    //********************************************* 与跳转有关（Intent,ForResult等） **********************************
    /**
     * 跳转至另一个Activity，并结束自身
     *
     * @param intent
     *            包含TargetClass信息，用于立即跳转至另一个activity
     */
    public final void startActivityAndFinishSelf(Intent intent) {
        // Calls super.finish() rather than this.finish(), so the finish animation pair is not set
        // on top of the start pair that startActivity just chose. The ForResult variant below
        // works the same way.
        this.startActivity(intent);
        super.finish();
    }

    /**
     * 跳转至另一个Activity并等待返回Result，同时结束自身
     *
     * @param intent
     *            包含TargetClass信息，用于立即跳转至另一个activity
     */
    public final void startActivityForResultAndFinishSelf(Intent intent, int requestCode) {
        this.startActivityForResult(intent, requestCode);
        super.finish();
    }




    //********************************************* 与资源申请与注册有关 **********************************
    /**
     * 通过ButterKnife绑定视图
     */
    protected void initViews() {
        ButterKnife.inject(this);
    }


    //******************************** 有关弹出框与吐司 *****************************************

    protected void showToast(String text, int duration) {
        // Replaces the toast's view background with toast_bg. The resource-id overloads below show
        // the toast without that background.
        Toast toast =Toast.makeText(this, text, duration);
        View view = toast.getView();
        view.setBackgroundResource(R.drawable.toast_bg);
        toast.setView(view);
        toast.show();
    }

    protected void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    protected void showToast(int resId, int duration) {
        Toast.makeText(this, resId, duration).show();
    }

    protected void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    protected void showLoadingDialog(String message, boolean isCancelDialog, int duration) {
        // Only a weak reference is kept here, and a second call replaces it, so the earlier dialog
        // can no longer be reached through mDialog.
        mDialog = new WeakReference<>(PublicClass.createLoadingDialog(this, message, isCancelDialog, duration));
        mDialog.get().show();
    }


    private WeakReference<Dialog> mDialog;

    protected void hideLoadingDialog() {
        // Returns at once when no loading dialog was ever shown.
        if (mDialog == null) {
            return;
        }
        if (mDialog.get() != null) {
            // Makes the dialog cancelable even when it is no longer showing.
            mDialog.get().setCancelable(true);
        }
        if (mDialog.get() != null && mDialog.get().isShowing()) {
            mDialog.get().dismiss();
            // Clearing leaves mDialog non-null but empty, so later calls see get() as null and do
            // nothing.
            mDialog.clear();
        }
    }

    private WeakReference<BaseDialog> showdialog;

    /**
     * 引用自定义的Dialog
     */
    protected void showDialog(BaseDialog dialog) {
        // Only records the dialog, weakly. Showing it is left to the caller.
        showdialog = new WeakReference<>(dialog);
    }

    protected BaseDialog getShowDialog(){
        if(showdialog != null){
            // Null when no dialog was recorded, after hideShowDialog, or once the weak reference
            // has been cleared.
            return showdialog.get();
        }
        return null;
    }

    protected void hideShowDialog(){
        if (showdialog != null && showdialog.get()!=null) {
            showdialog.get().dismiss();
            // Dropping the reference makes a repeated call do nothing.
            showdialog = null;
        }

    }



    /**
     * BaseActivity 默认 不接受事件
     */
    protected boolean canReceiveEvents() {
        // Subclasses return true to be registered on the bus in onCreate and unregistered in
        // onDestroy.
        return false;
    }


    //****************************** activity 动画效果与设置 *******************************************

    /**
     * 在开始一个Activity时，可重写此方法控制Activity的动画效果(EnterAnm,ExitAnm)
     */
    protected int getEnterAnimId() {
        // Enter and exit pair passed to overridePendingTransition by both start overrides.
        // Override the two together to change the opening transition.
        return R.anim.in_from_right;
    }

    protected int getExitAnimId() {
        return R.anim.out_from_left;
    }

    /**
     * 在结束一个Activity时，可重写此方法控制Activity的动画效果(EnterAnm,ExitAnm)
     */
    protected int getFinishEnterAnimId() {
        // Pair applied by finish(). finishWithDefaultAnim and the AndFinishSelf helpers bypass it.
        return R.anim.in_from_left;
    }
    
    protected int getFinishExitAnimId() {
        return R.anim.out_from_right;
    }





}
