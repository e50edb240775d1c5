/*
 * Binds the panorama fragment's four view fields to views looked up by resource id, and clears
 * them again. inject finds each required view in source through the Finder and casts it to the
 * field's type. reset sets the same four fields back to null, so the fields can only be used
 * between an inject and the next reset.
 */
package com.cyvetro.zgtgps.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.cyvetro.zgtgps.R;

public class Module_Panorama_Fragment$$ViewInjector<T extends com.cyvetro.zgtgps.activities.Module_Panorama_Fragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws if an id is not present in source, and castView throws if the view
     * found is not of the requested type. The quoted string names the field in that exception's
     * message.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.panoramaview, "field 'panoramaview'");
        target.panoramaview = finder.<PanoramaView>castView(view, R.id.panoramaview, "field 'panoramaview'");
        view = finder.findRequiredView(source, R.id.tab_map_showdatetime_group, "field 'showdatetime_group'");
        target.showdatetime_group = finder.<ViewGroup>castView(view, R.id.tab_map_showdatetime_group, "field 'showdatetime_group'");
        view = finder.findRequiredView(source, R.id.tab_map_curtime, "field 'curtimetxt'");
        target.curtimetxt = finder.<TextView>castView(view, R.id.tab_map_curtime, "field 'curtimetxt'");
        view = finder.findRequiredView(source, R.id.tab_map_loadstatus, "field 'loadstatustxt'");
        target.loadstatustxt = finder.<TextView>castView(view, R.id.tab_map_loadstatus, "field 'loadstatustxt'");
    }

    @Override public void reset(T target) {
        target.panoramaview = null;
        target.showdatetime_group = null;
        target.curtimetxt = null;
        target.loadstatustxt = null;
    }
}
