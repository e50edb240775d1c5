/*
 * ButterKnife binder for InitActivity. inject finds the imageview_fg view, failing when the layout
 * lacks it, and assigns it to mimageview_fg; reset sets that field back to null.
 */
package com.cyvetro.zgtgps.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

public class InitActivity$$ViewInjector<T extends InitActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_fg, "field 'mimageview_fg'");
    target.mimageview_fg = finder.castView(view, R.id.imageview_fg, "field 'mimageview_fg'");
  }

  @Override public void reset(T target) {
    target.mimageview_fg = null;
  }
}
