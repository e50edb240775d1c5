/*
 * Info alert: an AlertDialog inflating the info layout with an empty header hook, built by a
 * builder that starts each instance with the tag "Info".
 */
package com.cyvetro.zgtgps.dialogs;

import android.widget.RelativeLayout;

import com.cyvetro.zgtgps.R;

public class InfoDialog extends AlertDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_info_alert;
    }

    @Override
    protected void addHeaderView(RelativeLayout headerViewParent) {
    }

    public final static class Builder extends AlertDialog.Builder<InfoDialog> {
        @Override
        InfoDialog newDialog() {
            InfoDialog dialog = new InfoDialog();
            // Shares the tag "Info" with InfoDialogExtend.
            dialog.dialogTag = "Info";
            return dialog;
        }
    }
}
