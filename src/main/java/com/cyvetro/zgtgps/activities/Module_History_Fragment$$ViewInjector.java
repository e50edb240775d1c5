/*
 * Connects the history fragment's layout to its fields. inject looks up six views by id in source
 * and stores each in the matching field of target. It also hooks the normal and satellite map
 * buttons to the fragment's action_shownormalmap and action_showsatellite.
 */
package com.cyvetro.zgtgps.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvetro.zgtgps.R;

public class Module_History_Fragment$$ViewInjector<T extends Module_History_Fragment> implements ButterKnife.Injector<T> {
	/**
	 * findRequiredView fails with the given description when the id is not found in source.
	 * castView then assigns the view to the field using the field's declared type.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
	    View view;
	    view = finder.findRequiredView(source, R.id.tab_map_mapview, "field 'mapview'");
	    target.mapview = finder.castView(view, R.id.tab_map_mapview, "field 'mapview'");
	    view = finder.findRequiredView(source, R.id.tab_map_normalbtn, "field 'normalbtn' and method 'action_shownormalmap'");
	    target.normalbtn = finder.castView(view, R.id.tab_map_normalbtn, "field 'normalbtn'");
	    // Taps go through DebouncingOnClickListener, so a rapid repeat tap is dropped before it
	    // reaches the fragment's handler.
	    view.setOnClickListener(
	      new DebouncingOnClickListener() {
	        @Override public void doClick(
	          View p0
	        ) {
	          target.action_shownormalmap(p0);
	        }
	      });
	    view = finder.findRequiredView(source, R.id.tab_map_satellitebtn, "field 'satellitebtn' and method 'action_showsatellite'");
	    target.satellitebtn = finder.castView(view, R.id.tab_map_satellitebtn, "field 'satellitebtn'");
	    view.setOnClickListener(
	      new DebouncingOnClickListener() {
	        @Override public void doClick(
	          View p0
	        ) {
	          target.action_showsatellite(p0);
	        }
	      });
	    view = finder.findRequiredView(source, R.id.tab_map_showdatetime_group, "field 'showdatetime_group'");
	    target.showdatetime_group = finder.castView(view, R.id.tab_map_showdatetime_group, "field 'showdatetime_group'");
	    view = finder.findRequiredView(source, R.id.tab_map_starttime, "field 'starttimetxt'");
	    target.starttimetxt = finder.castView(view, R.id.tab_map_starttime, "field 'starttimetxt'");
	    view = finder.findRequiredView(source, R.id.tab_map_endtime, "field 'endtimetxt'");
	    target.endtimetxt = finder.castView(view, R.id.tab_map_endtime, "field 'endtimetxt'");
	  }

	/**
	 * Nulls the same six fields that inject set, so the fragment keeps no view references once its
	 * views are released.
	 */
	@Override public void reset(T target) {
	    target.mapview = null;
	    target.normalbtn = null;
	    target.satellitebtn = null;
	    target.showdatetime_group = null;
	    target.starttimetxt = null;
	    target.endtimetxt = null;
	  }
}
