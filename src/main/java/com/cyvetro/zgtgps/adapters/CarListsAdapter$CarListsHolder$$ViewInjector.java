/*
 * Fills each view field of a car list row holder from the inflated row. For every field it looks
 * up the view by its resource id and casts it to the field's type. reset sets all thirteen fields
 * back to null. It runs when the holder's constructor passes itself and its row to
 * ButterKnife.inject.
 */
package com.cyvetro.zgtgps.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

public class CarListsAdapter$CarListsHolder$$ViewInjector<T extends CarListsAdapter.CarListsHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the field when the row layout lacks the id, and
   * castView fails when the view is of another type. A layout change that drops or retypes one of
   * these views therefore breaks row creation at once instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The header and detail blocks are taken as ViewGroup because the adapter sets click listeners
    // and visibility on them as whole blocks.
    target.group_header = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_header, "field 'group_header'"), R.id.main_carlists_item_header, "field 'group_header'");
    target.carnumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_carnumber, "field 'carnumber'"), R.id.main_carlists_item_carnumber, "field 'carnumber'");
    // The check box holds the row's monitor switch; the adapter reads and writes its checked state
    // directly.
    target.monitorstatus = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_monitorstatus, "field 'monitorstatus'"), R.id.main_carlists_item_monitorstatus, "field 'monitorstatus'");
    target.morebtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_morebtn, "field 'morebtn'"), R.id.main_carlists_item_morebtn, "field 'morebtn'");
    target.addressbtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_addressbtn, "field 'addressbtn'"), R.id.main_carlists_item_addressbtn, "field 'addressbtn'");
    target.address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_address, "field 'address'"), R.id.main_carlists_item_address, "field 'address'");
    target.operation_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_operation_status, "field 'operation_status'"), R.id.main_carlists_item_operation_status, "field 'operation_status'");
    target.group_detail = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_detail, "field 'group_detail'"), R.id.main_carlists_item_detail, "field 'group_detail'");
    target.gpstime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_gpstime, "field 'gpstime'"), R.id.main_carlists_item_gpstime, "field 'gpstime'");
    target.gpsstate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_gpsstate, "field 'gpsstate'"), R.id.main_carlists_item_gpsstate, "field 'gpsstate'");
    target.gpsvalid = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_gpsvalid, "field 'gpsvalid'"), R.id.main_carlists_item_gpsvalid, "field 'gpsvalid'");
    target.speed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_speed, "field 'speed'"), R.id.main_carlists_item_speed, "field 'speed'");
    target.head = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_carlists_item_head, "field 'head'"), R.id.main_carlists_item_head, "field 'head'");
  }
  /**
   * Clears every reference so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.group_header = null;
    target.carnumber = null;
    target.monitorstatus = null;
    target.morebtn = null;
    target.addressbtn = null;
    target.address = null;
    target.operation_status = null;
    target.group_detail = null;
    target.gpstime = null;
    target.gpsstate = null;
    target.gpsvalid = null;
    target.speed = null;
    target.head = null;
  }
}
