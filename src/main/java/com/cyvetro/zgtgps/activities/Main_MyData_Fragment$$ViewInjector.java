/*
 * Binds Main_MyData_Fragment's three views through ButterKnife. inject looks up each required view
 * in source and casts it into the target field, and it gives the two buttons debounced click
 * listeners that call the matching action methods. reset clears the fields again.
 */
package com.cyvetro.zgtgps.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvetro.zgtgps.R;

public class Main_MyData_Fragment$$ViewInjector<T extends Main_MyData_Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting this description, when the id is missing from source, so the
    // error names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.nameview, "field 'useridtxt'");
    target.useridtxt = finder.castView(view, R.id.nameview, "field 'useridtxt'");
    view = finder.findRequiredView(source, R.id.mydata_modifypasswd, "field 'mydata_modifypasswdbtn' and method 'action_mydata_modifypasswd'");
    target.mydata_modifypasswdbtn = finder.castView(view, R.id.mydata_modifypasswd, "field 'mydata_modifypasswdbtn'");
    // DebouncingOnClickListener drops a repeat tap that arrives while the previous click is still
    // being handled, so one press calls the action once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.action_mydata_modifypasswd(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mydata_quit, "field 'mydata_quitbtn' and method 'action_mydata_quit'");
    target.mydata_quitbtn = finder.castView(view, R.id.mydata_quit, "field 'mydata_quitbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.action_mydata_quit(p0);
        }
      });
  }

  /**
   * Only the field references are nulled here; the click listeners set in inject stay on the
   * views.
   */
  @Override public void reset(T target) {
    target.useridtxt = null;
    target.mydata_modifypasswdbtn = null;
    target.mydata_quitbtn = null;
  }
}
