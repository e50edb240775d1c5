/*
 * ButterKnife binder for BaseNavigationActivity. inject finds the navigation container, title
 * group, title header and title content views by id in the source and assigns them to the four
 * fields; reset sets them back to null. findRequiredView fails, naming the given field, when an id
 * is missing, so every subclass layout must contain all four ids.
 */
package com.cyvetro.zgtgps.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

public class BaseNavigationActivity$$ViewInjector<T extends BaseNavigationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar_container, "field 'mNavigationContainer'");
    target.mNavigationContainer = finder.castView(view, R.id.navigation_bar_container, "field 'mNavigationContainer'");
    view = finder.findRequiredView(source, R.id.navigation_bar_title_group, "field 'mTitleGroup'");
    target.mTitleGroup = finder.castView(view, R.id.navigation_bar_title_group, "field 'mTitleGroup'");
    view = finder.findRequiredView(source, R.id.navigation_bar_title_header, "field 'mTitleHeader'");
    target.mTitleHeader = finder.castView(view, R.id.navigation_bar_title_header, "field 'mTitleHeader'");
    view = finder.findRequiredView(source, R.id.navigation_bar_title_content, "field 'mTitleContent'");
    target.mTitleContent = finder.castView(view, R.id.navigation_bar_title_content, "field 'mTitleContent'");
  }

  @Override public void reset(T target) {
    target.mNavigationContainer = null;
    target.mTitleGroup = null;
    target.mTitleHeader = null;
    target.mTitleContent = null;
  }
}
