/*
 * Binds the four view fields of a vehicle-group header holder: name, count, open arrow and monitor
 * checkbox. inject looks up each required id in source, casts it to the field's type and assigns
 * it, and reset nulls the same four fields.
 */
package com.cyvetro.zgtgps.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

// 代码自动生成，请勿直接编辑
public class CarListsExpandeAdapter$GroupViewHolder$$ViewInjector<T extends CarListsExpandeAdapter.GroupViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The lookups run in the holder's declaration order. Each cast is checked against the widget
   * type declared in the holder, so a layout change to any of these ids must keep the same widget
   * type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_carlists_group_name, "field 'groupname'");
    target.groupname = (TextView) finder.castView(view, R.id.main_carlists_group_name, "field 'groupname'");
    view = finder.findRequiredView(source, R.id.main_carlists_group_count, "field 'groupcount'");
    target.groupcount = (TextView) finder.castView(view, R.id.main_carlists_group_count, "field 'groupcount'");
    view = finder.findRequiredView(source, R.id.main_carlists_group_openstatus, "field 'groupopenstatus'");
    target.groupopenstatus = (ImageView) finder.castView(view, R.id.main_carlists_group_openstatus, "field 'groupopenstatus'");
    view = finder.findRequiredView(source, R.id.main_carlists_group_monitorstatus, "field 'groupmonitorstatus'");
    target.groupmonitorstatus = (CheckBox) finder.castView(view, R.id.main_carlists_group_monitorstatus, "field 'groupmonitorstatus'");
  }

  /**
   * Clears every field that inject assigned, so the holder stops referencing the group row's
   * views.
   */
  @Override public void reset(T target) {
    target.groupname = null;
    target.groupcount = null;
    target.groupopenstatus = null;
    target.groupmonitorstatus = null;
  }
}
