/*
 * Adds MoreActivity's bottom RadioGroup and its history RadioButton to the base navigation
 * activity's view binding. inject runs the superclass binding first and then looks up both views.
 * reset clears the superclass fields first and then sets these three fields to null.
 */
package com.cyvetro.zgtgps.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

public class MoreActivity$$ViewInjector<T extends com.cyvetro.zgtgps.activities.MoreActivity> extends BaseNavigationActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.activity_more_group, "field 'radioGroup'");
        target.radioGroup = finder.<RadioGroup>castView(view, R.id.activity_more_group, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.activity_more_history, "field 'historyButton'");
        target.historyButton = finder.<RadioButton>castView(view, R.id.activity_more_history, "field 'historyButton'");
        // listOf wraps the single history view, so BottomButtons is a one-element list holding the
        // same view as historyButton.
        target.BottomButtons = ButterKnife.Finder.listOf(finder.<RadioButton>findRequiredView(source, R.id.activity_more_history, "field 'BottomButtons'"));
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.radioGroup = null;
        target.historyButton = null;
        target.BottomButtons = null;
    }
}
