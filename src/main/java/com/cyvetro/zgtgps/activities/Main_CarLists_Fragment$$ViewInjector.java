/*
 * Binds the car-list fragment's views from its layout. Inject looks up each required view by id,
 * casts it to its field's type and stores it on the target fragment. Reset nulls the same four
 * fields so the fragment keeps no views after teardown.
 */
package com.cyvetro.zgtgps.activities;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.widgets.ClearableEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Main_CarLists_Fragment$$ViewInjector<T extends com.cyvetro.zgtgps.activities.Main_CarLists_Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the finder reports if no view with this id exists.
    view = finder.findRequiredView(source, R.id.tab_carlists_list, "field 'carlistview' and method 'onTouch'");
    target.carlistview = (ListView) finder.castView(view, R.id.tab_carlists_list, "field 'carlistview'");
    // Touches on the list are forwarded to the fragment's onTouch, whose return value decides
    // whether the touch is consumed.
    view.setOnTouchListener(
      new android.view.View.OnTouchListener() {
        @Override
        public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.onTouch(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_carlists_pull_container, "field 'pullContainer'");
    target.pullContainer = (PtrClassicFrameLayout) finder.castView(view, R.id.tab_carlists_pull_container, "field 'pullContainer'");
    view = finder.findRequiredView(source, R.id.tab_carlists_searchgroup, "field 'searchgroup'");
    target.searchgroup = (ViewGroup) finder.castView(view, R.id.tab_carlists_searchgroup, "field 'searchgroup'");
    view = finder.findRequiredView(source, R.id.tab_carlists_devices_search, "field 'searchView'");
    target.searchView = (ClearableEditText) finder.castView(view, R.id.tab_carlists_devices_search, "field 'searchView'");
  }

  @Override public void reset(T target) {
    target.carlistview = null;
    target.pullContainer = null;
    target.searchgroup = null;
    target.searchView = null;
  }
}
