/*
 * Binds the main screen's bottom radio group, its first button and the push message list into
 * MainActivity's fields through ButterKnife's finder, and reset sets the same three fields back to
 * null.
 */
package com.cyvetro.zgtgps.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

/**
 * The base views are bound first, then the bottom group, its first button and the push message
 * list.
 */
public class MainActivity$$ViewInjector<T extends com.cyvetro.zgtgps.activities.MainActivity> extends BaseNavigationActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws if the id is missing from the layout; the quoted field name goes
        // into that error message, and castView then checks the view's type.
        view = finder.findRequiredView(source, R.id.activity_main_group, "field 'radioGroup'");
        target.radioGroup = finder.<RadioGroup>castView(view, R.id.activity_main_group, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.activity_main_index, "field 'indexButton'");
        target.indexButton = finder.<RadioButton>castView(view, R.id.activity_main_index, "field 'indexButton'");
        view = finder.findRequiredView(source, R.id.activity_main_pushmessage, "field 'pushMessageListView'");
        target.pushMessageListView = finder.<ListView>castView(view, R.id.activity_main_pushmessage, "field 'pushMessageListView'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        // Clears the same three fields that inject set.
        target.radioGroup = null;
        target.indexButton = null;
        target.pushMessageListView = null;
    }
}
