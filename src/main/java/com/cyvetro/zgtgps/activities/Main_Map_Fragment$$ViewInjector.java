package com.cyvetro.zgtgps.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

/**
 * Binds the fragment's map view. findRequiredView throws if the id is missing from the layout.
 */
public class Main_Map_Fragment$$ViewInjector<T extends Main_Map_Fragment> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
	    View view;
	    view = finder.findRequiredView(source, R.id.tab_map_mapview, "field 'mapview'");
	    target.mapview = finder.castView(view, R.id.tab_map_mapview, "field 'mapview'");
	  }

	@Override public void reset(T target) {
	    target.mapview = null;
	  }
}
