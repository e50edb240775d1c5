/*
 * Base for alert dialogs with up to three buttons: positive, negative and cancel. A builder fills
 * configuration fields; after onCreateView inflates the layout a subclass names, onViewCreated
 * binds the views with ButterKnife, lets the subclass fill the header and applies each configured
 * text and color. Clicking any shown button stores that button's id and dismisses, and onDismiss
 * then calls the listener that belongs to the id, so every listener runs after the dialog has
 * closed.
 */
package com.cyvetro.zgtgps.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.widgets.CircleView;

public abstract class AlertDialogExtend extends BaseDialog implements View.OnClickListener {

    @InjectView(R.id.dialog_alert_header) RelativeLayout header;
    @InjectView(R.id.dialog_alert_circle) CircleView circleView;
    @InjectView(R.id.dialog_alert_title) TextView titleView;
    @InjectView(R.id.dialog_alert_content) TextView contentView;
    @InjectView(R.id.dialog_alert_positive_button) Button positiveButton;
    @InjectView(R.id.dialog_alert_negative_button) Button negativeButton;
    @InjectView(R.id.dialog_alert_cancel_button) Button cancelButton;

    int headerColor;
    int positiveColor;
    int negativeColor;
    int cancelColor;
    /**
     * Null or empty text leaves the matching view as the layout defines it; for a button that also
     * means no click handler is attached, so its listener can never fire.
     */
    CharSequence titleText;
    CharSequence contentText;
    CharSequence positiveText;
    CharSequence negativeText;
    CharSequence cancelText;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;
    View.OnClickListener cancelListener;

    /**
     * Id of the clicked button; stays -1 when the dialog closes another way, such as a back press
     * or an outside touch, and then no listener runs.
     */
    private int onClickId = -1;

    /**
     * Created from the host activity in onCreate, so null before that.
     */
    protected LayoutInflater layoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before addHeaderView and the checks below, which all use the bound fields.
        ButterKnife.inject(this, view);
        addHeaderView(header);

        // For the header and all three buttons, only nonzero values are applied. The default 0
        // keeps the layout's color.
        if (headerColor != 0) {
            circleView.setFillColor(headerColor);
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(this);
            if (positiveColor != 0) {
                positiveButton.setBackgroundColor(positiveColor);
            }
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(this);
            if (negativeColor != 0) {
                negativeButton.setBackgroundColor(negativeColor);
            }
        }
        // Same rule as the two buttons above: the third button appears only when cancelText is
        // non-empty.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(this);
            if (cancelColor != 0) {
                cancelButton.setBackgroundColor(cancelColor);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // onDismiss selects the listener from onClickId, so the id must be set by the time that
        // callback runs.
        dismiss();
        onClickId = view.getId();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Ids are tested in turn and at most one listener runs. Example: a cancel click stores
        // dialog_alert_cancel_button, the first two tests fail and cancelListener receives
        // cancelButton, if it is not null.
        if (onClickId == R.id.dialog_alert_positive_button && positiveListener != null) {
            positiveListener.onClick(positiveButton);
        } else if (onClickId == R.id.dialog_alert_negative_button && negativeListener != null) {
            negativeListener.onClick(negativeButton);
        } else if (onClickId == R.id.dialog_alert_cancel_button && cancelListener != null) {
            cancelListener.onClick(cancelButton);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void addHeaderView(RelativeLayout headerViewParent);

    /**
     * Setters store into the dialog built by AbstractBuilder; the values take effect only when the
     * dialog's view is created.
     */
    public static abstract class Builder<T extends AlertDialogExtend> extends BaseDialog.AbstractBuilder<T> {

        public Builder headerColor(int headerColor) {
            dialog.headerColor = headerColor;
            return this;
        }

        public Builder title(CharSequence title) {
            dialog.titleText = title;
            return this;
        }

        public Builder content(CharSequence content) {
            dialog.contentText = content;
            return this;
        }

        public Builder positiveButton(CharSequence positiveText, View.OnClickListener listener) {
            dialog.positiveText = positiveText;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder positiveColor(int positiveColor) {
            dialog.positiveColor = positiveColor;
            return this;
        }

        public Builder negativeButton(CharSequence negativeText, View.OnClickListener listener) {
            dialog.negativeText = negativeText;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder negativeColor(int negativeColor) {
            dialog.negativeColor = negativeColor;
            return this;
        }

        /**
         * Sets the label and listener of the third button; a null or empty label keeps that button
         * out of the dialog.
         */
        public Builder cancelButton(CharSequence negativeText, View.OnClickListener listener) {
            dialog.cancelText = negativeText;
            dialog.cancelListener = listener;
            return this;
        }

        public Builder cancelColor(int negativeColor) {
            dialog.cancelColor = negativeColor;
            return this;
        }

        /**
         * Default labels are fixed literals rather than string resources.
         */
        public Builder defaultPositiveButton(View.OnClickListener listener) {
            return positiveButton("Accept", listener);
        }

        public Builder defaultNegativeButton(View.OnClickListener listener) {
            return negativeButton("Reject", listener);
        }

        public Builder defaultCancelButton(View.OnClickListener listener) {
            return cancelButton("Cancel", listener);
        }
    }
}
