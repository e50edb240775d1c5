/*
 * Error alert: an AlertDialog that inflates the error layout and adds nothing to the header; its
 * builder creates instances tagged "Error".
 */
package com.cyvetro.zgtgps.dialogs;

import android.widget.RelativeLayout;

import com.cyvetro.zgtgps.R;

public class ErrorDialog extends AlertDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_error_alert;
    }

    @Override
    protected void addHeaderView(RelativeLayout headerViewParent) {
    }

    public final static class Builder extends AlertDialog.Builder<ErrorDialog> {
        @Override
        ErrorDialog newDialog() {
            ErrorDialog dialog = new ErrorDialog();
            // Replaces BaseDialog's default tag so dialogTagEquals("Error") matches.
            dialog.dialogTag = "Error";
            return dialog;
        }
    }
}
