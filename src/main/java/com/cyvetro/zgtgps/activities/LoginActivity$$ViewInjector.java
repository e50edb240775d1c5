/*
 * Binds the login layout's views to LoginActivity's fields and attaches its click handlers, using
 * ButterKnife's Finder to look each view up by id in the source. The two checkboxes get both a
 * field and a click listener, the login and logout buttons get only a listener, and the version
 * label only a field. inject needs the layout to be in place first, because findRequiredView fails
 * on an absent id. reset afterwards drops the field references.
 */
package com.cyvetro.zgtgps.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvetro.zgtgps.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the id is not found, so it
    // names the field or method the view was needed for.
    view = finder.findRequiredView(source, R.id.activity_login_username, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.activity_login_username, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.activity_login_password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.activity_login_password, "field 'passwordEditText'");
    // One view lookup serves both the field and the listener, so the description names both;
    // castView turns it into the CheckBox type the field declares.
    view = finder.findRequiredView(source, R.id.activity_login_save_password, "field 'savePasswordCheckBox' and method 'action_savepasswdcheckbox'");
    target.savePasswordCheckBox = finder.castView(view, R.id.activity_login_save_password, "field 'savePasswordCheckBox'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // action_savepasswdcheckbox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.action_savepasswdcheckbox(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_auto_login, "field 'autoLoginCheckBox' and method 'action_autologincheckbox'");
    target.autoLoginCheckBox = finder.castView(view, R.id.activity_login_auto_login, "field 'autoLoginCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.action_autologincheckbox(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_txt_version, "field 'txtcurversion'");
    target.txtcurversion = finder.castView(view, R.id.activity_login_txt_version, "field 'txtcurversion'");
    view = finder.findRequiredView(source, R.id.activity_login_login, "method 'action_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.action_login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_logout, "method 'action_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.action_logout(p0);
      }
    });
  }

  /**
   * Clears the five field references only; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.emailEditText = null;
    target.passwordEditText = null;
    target.savePasswordCheckBox = null;
    target.autoLoginCheckBox = null;
    target.txtcurversion = null;
  }
}
