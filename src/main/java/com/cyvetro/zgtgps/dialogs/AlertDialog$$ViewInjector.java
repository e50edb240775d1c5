/*
 * Connects the six view fields of an AlertDialog to views found by resource id in its inflated
 * layout, and later disconnects them. inject looks up each id, casts the view to the field's
 * declared type and stores it; reset sets the same fields back to null. AlertDialog.onViewCreated
 * calls inject through ButterKnife before it touches any of these fields.
 */
package com.cyvetro.zgtgps.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.widgets.CircleView;

// Generated code from Butter Knife. Do not modify!
public class AlertDialog$$ViewInjector<T extends com.cyvetro.zgtgps.dialogs.AlertDialog> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout without one of these ids stops the binding at that field;
   * the quoted field name goes into the failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_alert_header, "field 'header'");
    target.header = finder.castView(view, R.id.dialog_alert_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.dialog_alert_circle, "field 'circleView'");
    target.circleView = finder.castView(view, R.id.dialog_alert_circle, "field 'circleView'");
    view = finder.findRequiredView(source, R.id.dialog_alert_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.dialog_alert_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.dialog_alert_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.dialog_alert_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.dialog_alert_positive_button, "field 'positiveButton'");
    target.positiveButton = finder.castView(view, R.id.dialog_alert_positive_button, "field 'positiveButton'");
    view = finder.findRequiredView(source, R.id.dialog_alert_negative_button, "field 'negativeButton'");
    target.negativeButton = finder.castView(view, R.id.dialog_alert_negative_button, "field 'negativeButton'");
  }

  /**
   * Clearing the fields drops the dialog's references to the old views.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.circleView = null;
    target.titleView = null;
    target.contentView = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
