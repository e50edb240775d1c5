/*
 * Binds the views of PanoramaActivity's layout to its fields, after the superclass has bound the
 * base navigation views. inject finds each required view by id and fails with a message naming the
 * field if one is missing. BottomButtons becomes a one-element list that holds the same panorama
 * button. reset runs the superclass reset and then nulls the three fields.
 */
package com.cyvetro.zgtgps.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

public class PanoramaActivity$$ViewInjector<T extends com.cyvetro.zgtgps.activities.PanoramaActivity> extends BaseNavigationActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_panorama_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.activity_panorama_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.activity_panorama_panorama, "field 'panoramaButton'");
    target.panoramaButton = finder.castView(view, R.id.activity_panorama_panorama, "field 'panoramaButton'");
    target.BottomButtons = ButterKnife.Finder.listOf(finder.<android.widget.RadioButton>findRequiredView(source, R.id.activity_panorama_panorama, "field 'BottomButtons'"));
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.radioGroup = null;
    target.panoramaButton = null;
    target.BottomButtons = null;
  }
}
