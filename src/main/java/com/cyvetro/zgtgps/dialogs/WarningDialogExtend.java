/*
 * Three-button warning alert: an AlertDialogExtend that inflates the extended warning layout,
 * leaves the header empty and is built with the tag "Warning".
 */
package com.cyvetro.zgtgps.dialogs;

import android.widget.RelativeLayout;

import com.cyvetro.zgtgps.R;

public class WarningDialogExtend extends AlertDialogExtend {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_warning_alert_extend;
    }

    @Override
    protected void addHeaderView(RelativeLayout headerViewParent) {

    }

    public final static class Builder extends AlertDialogExtend.Builder<WarningDialogExtend> {
        @Override
        WarningDialogExtend newDialog() {
            WarningDialogExtend dialog = new WarningDialogExtend();
            // Same tag as WarningDialog, so a tag comparison cannot tell which of the two is
            // shown.
            dialog.dialogTag = "Warning";
            return dialog;
        }
    }
}
