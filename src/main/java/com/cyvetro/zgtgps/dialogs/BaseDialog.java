/*
 * Common dialog fragment for the alert dialogs: it removes the title bar, stretches the window to
 * the full screen width on a transparent background and applies the cancelable flag. The nested
 * AbstractBuilder creates the concrete dialog at construction, records settings on it and shows it
 * through a fragment manager, while the tag kept here can be compared with dialogTagEquals.
 */
package com.cyvetro.zgtgps.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.cyvetro.zgtgps.R;

public class BaseDialog extends DialogFragment {

    //dialog manage
    FragmentManager dialogManager;

    //dialog config
    Object dialogTag = BaseDialog.class.getSimpleName();
    boolean force;
    boolean cancelable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads cancelable as set by the builder, so it must be set before the fragment is
        // created.
        setCancelable(cancelable);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configDialog(getDialog());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested on the new dialog before any content is set, while feature requests are still
        // accepted.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void dismiss() {
        // Allowing state loss keeps a dismiss after the activity saved its state from throwing.
        dismissAllowingStateLoss();
    }

    public void setDialogTag(Object tag) {
        dialogTag = tag;
    }

    public Object getDialogTag() {
        return dialogTag;
    }

    public boolean dialogTagEquals(Object tag) {
        // A null on either side gives false rather than a match.
        return (tag != null) && (dialogTag != null) && (dialogTag.equals(tag));
    }

    protected void configDialog(Dialog dialog) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.transparent));
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = metrics.widthPixels;
        window.setAttributes(attrs);
    }

    void show() {
        // The manager tag is always the class's simple name, whatever dialogTag holds.
        show(dialogManager, BaseDialog.class.getSimpleName());
    }

    public static abstract class AbstractBuilder<T extends BaseDialog> {
        final T dialog;

        AbstractBuilder() {
            this.dialog = newDialog();
        }

        public AbstractBuilder dialogTag(Object tag) {
            dialog.dialogTag = tag;
            return this;
        }

        public AbstractBuilder force(boolean force) {
            dialog.force = force;
            return this;
        }

        public AbstractBuilder cancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public T show(FragmentManager manager) {
            dialog.dialogManager = manager;
            dialog.show();
            return dialog;
        }

        abstract T newDialog();
    }
}
