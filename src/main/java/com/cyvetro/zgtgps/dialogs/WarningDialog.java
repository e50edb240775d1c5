/*
 * Warning alert: an AlertDialog that inflates the warning layout and adds nothing to the header;
 * its builder tags instances "Warning".
 */
package com.cyvetro.zgtgps.dialogs;

import android.widget.RelativeLayout;

import com.cyvetro.zgtgps.R;

public class WarningDialog extends AlertDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_warning_alert;
    }

    @Override
    protected void addHeaderView(RelativeLayout headerViewParent) {
    }

    public final static class Builder extends AlertDialog.Builder<WarningDialog> {
        @Override
        WarningDialog newDialog() {
            WarningDialog dialog = new WarningDialog();
            // Shares the tag "Warning" with WarningDialogExtend.
            dialog.dialogTag = "Warning";
            return dialog;
        }
    }
}
