/*
 * Fragment counterpart of BaseActivity. onCreate calls the subclass's injectObjects() and, when
 * canReceiveEvents() is true, registers with the Otto bus; onDestroy undoes this under the same
 * test. onCreateView inflates getLayoutId() into the container without attaching it and binds
 * ButterKnife fields to that view. Toast helpers and a weakly held custom dialog mirror the
 * activity versions, using the host activity as context.
 */
package com.cyvetro.zgtgps.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.BaseApplication;
import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.dialogs.BaseDialog;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.squareup.otto.Bus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Abstract base class that provides common fragment behavior.
 * 1.获取Bus，设置Bus（用于注册事件与发送事件）
 */
public abstract class BaseFragment extends Fragment {


    @Inject Bus bus;

    @Inject FragmentManager fragmentManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Abstract here, so every subclass supplies it. Whenever canReceiveEvents() returns true,
        // it must set bus before the register call below.
        injectObjects();

        if (canReceiveEvents()) {
            bus.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (canReceiveEvents()) {
            bus.unregister(this);
        }
    }


    /**
     * Controls whether dependencies should be injected into this fragment when
     * {@link #onCreate(Bundle)} is called.
     * 当子类的资源使用injectObjects()时，说明需要手动向该子类注入资源对象
     */
    protected abstract void injectObjects();

    /**
     * @return Returns an initialized ActivityModule applied to this
     * activity
     */
    protected ActivityModule activityModule() {
        return new ActivityModule(getActivity());
    }

    /**
     * @return Returns an initialized ApplicationComponent from the
     * application
     */
    protected ApplicationComponent applicationComponent() {
        // getActivity() is null while the fragment is not attached, so this method and
        // activityModule() belong in onCreate or later, while the fragment is attached.
        return ((BaseApplication) getActivity().getApplicationContext()).applicationComponent();
    }

    /**
     * Get the layout resource to inflate.
     * 获取视图布局资源
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike BaseActivity, nothing checks the id here, so subclasses must return a real
        // layout. Passing false keeps the container from adding the view, because the fragment
        // manager adds it.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view, because the fragment's own view is not set until this
        // method returns.
        ButterKnife.inject(this, view);
        return view;
    }





    protected void showToast(String text, int duration) {
        // Uses the host activity as context, so the fragment must be attached when this is called.
        Toast toast =Toast.makeText(getActivity(), text, duration);
        View view = toast.getView();
        view.setBackgroundResource(R.drawable.toast_bg);
        toast.setView(view);
        toast.show();
    }

    protected void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    protected void showToast(int resId, int duration) {
        Toast.makeText(getActivity(), resId, duration).show();
    }

    protected void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    private WeakReference<BaseDialog> showdialog;

    /**
     * 引用自定义的Dialog
     */
    protected void showDialog(BaseDialog dialog) {
        // Only records the dialog, weakly. Unlike BaseActivity, the fragment has no getter for it.
        showdialog = new WeakReference<>(dialog);
    }


    protected void hideShowDialog(){
        if (showdialog != null && showdialog.get()!=null) {
            showdialog.get().dismiss();
            showdialog = null;
        }

    }




    /**
     * BaseFragment 默认 不接受事件
     */
    protected boolean canReceiveEvents() {
        return false;
    }


}
