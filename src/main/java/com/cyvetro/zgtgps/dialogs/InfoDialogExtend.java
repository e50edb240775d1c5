/*
 * Three-button info alert: an AlertDialogExtend that inflates the extended info layout and adds
 * nothing to the header; its builder tags instances "Info".
 */
package com.cyvetro.zgtgps.dialogs;

import android.widget.RelativeLayout;

import com.cyvetro.zgtgps.R;

public class InfoDialogExtend extends AlertDialogExtend {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_info_alert_extend;
    }

    @Override
    protected void addHeaderView(RelativeLayout headerViewParent) {
    }

    public final static class Builder extends AlertDialogExtend.Builder<InfoDialogExtend> {
        @Override
        InfoDialogExtend newDialog() {
            InfoDialogExtend dialog = new InfoDialogExtend();
            // Same tag as InfoDialog, so dialogTagEquals does not tell the two apart.
            dialog.dialogTag = "Info";
            return dialog;
        }
    }
}
