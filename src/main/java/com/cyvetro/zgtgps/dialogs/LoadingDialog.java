/*
 * Loading alert built on AlertDialog with the loading layout. A nested handler acts on two message
 * codes, one making the dialog cancelable and one dismissing it, and holds the dialog only weakly;
 * onDismiss removes any queued dismiss message.
 */
package com.cyvetro.zgtgps.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.cyvetro.zgtgps.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends AlertDialog {

    private static final int WHAT_CANCELABLE = 1;
    private static final int WHAT_DISMISS = 2;

    private Handler cancelableHandler = new CancelableHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping a queued dismiss message here keeps it from dismissing the dialog a second time
        // later.
        cancelableHandler.removeMessages(WHAT_DISMISS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading_alert;
    }

    @Override
    protected void addHeaderView(RelativeLayout headerViewParent) {
    }

    public final static class Builder extends AlertDialog.Builder<LoadingDialog> {
        @Override
        LoadingDialog newDialog() {
            LoadingDialog dialog = new LoadingDialog();
            dialog.dialogTag = "Loading";
            return dialog;
        }
    }

    static class CancelableHandler extends Handler {
        /**
         * Weak, so a pending message does not keep the dialog alive.
         */
        private final WeakReference<LoadingDialog> loadingDialogRef;
        private CancelableHandler(LoadingDialog loadingDialog) {
            loadingDialogRef = new WeakReference<LoadingDialog>(loadingDialog);
        }
        @Override
        public void handleMessage(Message msg) {
            LoadingDialog loadingDialog = loadingDialogRef.get();
            // A collected dialog means there is nothing left to act on.
            if (loadingDialog == null) return;
            if (msg.what == WHAT_CANCELABLE) {
                // Turns cancelability on at runtime, overriding the value BaseDialog applied in
                // onCreate.
                loadingDialog.setCancelable(true);
            } else if (msg.what == WHAT_DISMISS) {
                loadingDialog.dismiss();
            }
        }
    }
}
