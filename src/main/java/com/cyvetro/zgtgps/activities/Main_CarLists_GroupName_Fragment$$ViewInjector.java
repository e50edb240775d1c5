/*
 * Binds the fragment's list, pull-to-refresh container, search group, search box and three filter
 * buttons from its layout into the target's fields, and forwards touches on the list to the
 * target's onTouch. inject must run before the fragment touches any of these fields, and reset
 * sets each of those same fields back to null.
 */
package com.cyvetro.zgtgps.activities;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.widgets.ClearableEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Main_CarLists_GroupName_Fragment$$ViewInjector<T extends Main_CarLists_GroupName_Fragment > implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every one of
    // these views must exist in the layout; this description names both the field and the touch
    // method bound to this one view.
    view = finder.findRequiredView(source, R.id.tab_carlists_group_list, "field 'carlistgroupview' and method 'onTouch'");
    target.carlistgroupview = finder.castView(view, R.id.tab_carlists_group_list, "field 'carlistgroupview'");
    // The listener returns whatever the target's onTouch returns; that method returns false, so
    // the list still handles the touch itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.pullContainer = finder.castView(finder.findRequiredView(source, R.id.tab_carlists_pull_container, "field 'pullContainer'"), R.id.tab_carlists_pull_container, "field 'pullContainer'");
    target.searchgroup = finder.castView(finder.findRequiredView(source, R.id.tab_carlists_searchgroup, "field 'searchgroup'"), R.id.tab_carlists_searchgroup, "field 'searchgroup'");
    target.searchView = finder.castView(finder.findRequiredView(source, R.id.tab_carlists_devices_search, "field 'searchView'"), R.id.tab_carlists_devices_search, "field 'searchView'");
    target.rd_all = finder.castView(finder.findRequiredView(source, R.id.tab_carlists_devices_rd_all, "field 'rd_all'"), R.id.tab_carlists_devices_rd_all, "field 'rd_all'");
    target.rd_online = finder.castView(finder.findRequiredView(source, R.id.tab_carlists_devices_rd_online, "field 'rd_online'"), R.id.tab_carlists_devices_rd_online, "field 'rd_online'");
    target.rd_offline = finder.castView(finder.findRequiredView(source, R.id.tab_carlists_devices_rd_offline, "field 'rd_offline'"), R.id.tab_carlists_devices_rd_offline, "field 'rd_offline'");
  }

  @Override public void reset(T target) {
    target.carlistgroupview = null;
    target.pullContainer = null;
    target.searchgroup = null;
    target.searchView = null;
    target.rd_all = null;
    target.rd_online = null;
    target.rd_offline = null;
  }
}
