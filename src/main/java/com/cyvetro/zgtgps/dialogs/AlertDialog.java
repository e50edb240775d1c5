/*
 * Base for the single-color alert dialogs: a builder fills configuration fields, and once the view
 * exists those fields decide which title, content and buttons appear. onCreateView inflates the
 * layout a subclass names, then onViewCreated binds the views through ButterKnife, lets the
 * subclass add header content and applies the configured texts and colors. A button click records
 * the button's id and dismisses; onDismiss then uses that id to call the matching listener, so
 * listeners run only after the dialog is gone.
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

public abstract class AlertDialog extends BaseDialog implements View.OnClickListener {

    @InjectView(R.id.dialog_alert_header) RelativeLayout header;
    @InjectView(R.id.dialog_alert_circle) CircleView circleView;
    @InjectView(R.id.dialog_alert_title) TextView titleView;
    @InjectView(R.id.dialog_alert_content) TextView contentView;
    @InjectView(R.id.dialog_alert_positive_button) Button positiveButton;
    @InjectView(R.id.dialog_alert_negative_button) Button negativeButton;

    int headerColor;
    int positiveColor;
    int negativeColor;
    /**
     * These texts are read in onViewCreated; null or empty leaves the matching view's visibility
     * and text as the layout has them, and a button with no text gets no click handler.
     */
    CharSequence titleText;
    CharSequence contentText;
    CharSequence positiveText;
    CharSequence negativeText;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;

    /**
     * Id of the clicked button; -1 means no button was pressed, so a dismissal by back press or
     * outside touch calls no listener.
     */
    private int onClickId = -1;

    /**
     * Built from the host activity in onCreate, so it is null until then.
     */
    protected LayoutInflater layoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment places the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to come first: until it runs every view field is null.
        ButterKnife.inject(this, view);
        addHeaderView(header);

        // Only nonzero values are applied. The default 0 keeps the color the layout defines.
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
    }

    @Override
    public void onClick(View view) {
        // onDismiss reads onClickId to choose the listener, so the id must be stored by the time
        // that callback runs.
        dismiss();
        onClickId = view.getId();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Example: a click on the negative button stores its id, the first test fails and the
        // second calls negativeListener with negativeButton; a null listener means nothing is
        // called.
        if (onClickId == R.id.dialog_alert_positive_button && positiveListener != null) {
            positiveListener.onClick(positiveButton);
        } else if (onClickId == R.id.dialog_alert_negative_button && negativeListener != null) {
            negativeListener.onClick(negativeButton);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void addHeaderView(RelativeLayout headerViewParent);

    /**
     * Each setter writes straight into the dialog that AbstractBuilder created, and those values
     * are only read when the view is created.
     */
    public static abstract class Builder<T extends AlertDialog> extends BaseDialog.AbstractBuilder<T> {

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
         * The default labels are fixed literals, not string resources.
         */
        public Builder defaultPositiveButton(View.OnClickListener listener) {
            return positiveButton("YES", listener);
        }

        public Builder defaultNegativeButton(View.OnClickListener listener) {
            return negativeButton("NO", listener);
        }
    }
}
