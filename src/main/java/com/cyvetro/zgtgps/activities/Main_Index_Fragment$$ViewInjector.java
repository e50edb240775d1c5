/*
 * Binds the fragment's two view fields to views looked up by id in the given source, and casts
 * each one to the field's type. findRequiredView fails if either id is absent. reset nulls both
 * fields.
 */
package com.cyvetro.zgtgps.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

public class Main_Index_Fragment$$ViewInjector<T extends Main_Index_Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_index_pull_container, "field 'pullContainer'");
    target.pullContainer = finder.castView(view, R.id.tab_index_pull_container, "field 'pullContainer'");
    view = finder.findRequiredView(source, R.id.tab_index_chktwebview, "field 'chktwebview'");
    target.chktwebview = finder.castView(view, R.id.tab_index_chktwebview, "field 'chktwebview'");
  }
  
  /**
   * Drops both view references so the fragment holds none after its views are gone; inject must
   * run again before the fields are read.
   */
  @Override public void reset(T target) {
    target.pullContainer = null;
    target.chktwebview = null;
  }
}
