/*
 * Success alert: an AlertDialog inflating the success layout with an empty header hook; its
 * builder creates instances tagged "Success".
 */
package com.cyvetro.zgtgps.dialogs;

import android.widget.RelativeLayout;

import com.cyvetro.zgtgps.R;

public class SuccessDialog extends AlertDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_success_alert;
    }

    @Override
    protected void addHeaderView(RelativeLayout headerViewParent) {

    }

    public final static class Builder extends AlertDialog.Builder<SuccessDialog> {
        @Override
        SuccessDialog newDialog() {
            SuccessDialog dialog = new SuccessDialog();
            // Replaces BaseDialog's default tag so dialogTagEquals("Success") matches.
            dialog.dialogTag = "Success";
            return dialog;
        }
    }
}
