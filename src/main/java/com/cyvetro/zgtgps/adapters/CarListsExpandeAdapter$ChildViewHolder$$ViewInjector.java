/*
 * Binds every view field of a vehicle-row holder to the matching widget inside an inflated row,
 * and can clear those fields again. inject handles one field at a time: it looks up the required
 * view id in source through the finder, casts it to the field's declared type, and stores it on
 * the target. reset sets every field that inject assigned back to null. The holder's constructor
 * reaches inject through ButterKnife.inject. The quoted "field '...'" text is passed to the finder
 * so that a failure names the field.
 */
package com.cyvetro.zgtgps.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

// 代码自动生成，请勿直接编辑
public class CarListsExpandeAdapter$ChildViewHolder$$ViewInjector<T extends CarListsExpandeAdapter.ChildViewHolder> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView runs before castView, so an id absent from the row fails
   * before its widget type is checked. The fields are filled in the holder's declaration order,
   * with the header widgets first and the detail panel widgets after them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // group_header is the top strip of the row. The adapter makes a tap on it toggle monitoring,
    // so this view must be a ViewGroup.
    view = finder.findRequiredView(source, R.id.main_carlists_item_header, "field 'group_header'");
    target.group_header = (ViewGroup) finder.castView(view, R.id.main_carlists_item_header, "field 'group_header'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_carimage, "field 'carimage'");
    target.carimage = (ImageView) finder.castView(view, R.id.main_carlists_item_carimage, "field 'carimage'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_carnumber, "field 'carnumber'");
    target.carnumber = (TextView) finder.castView(view, R.id.main_carlists_item_carnumber, "field 'carnumber'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_monitorstatus, "field 'monitorstatus'");
    target.monitorstatus = (CheckBox) finder.castView(view, R.id.main_carlists_item_monitorstatus, "field 'monitorstatus'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_morebtn, "field 'morebtn'");
    target.morebtn = (ImageButton) finder.castView(view, R.id.main_carlists_item_morebtn, "field 'morebtn'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_addressbtn, "field 'addressbtn'");
    target.addressbtn = (ImageButton) finder.castView(view, R.id.main_carlists_item_addressbtn, "field 'addressbtn'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.main_carlists_item_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_operation_status, "field 'operation_status'");
    target.operation_status = (TextView) finder.castView(view, R.id.main_carlists_item_operation_status, "field 'operation_status'");
    // group_detail is the panel that the adapter shows or hides from the row's monitor status. The
    // gps, speed, heading, contact and oil fields that follow all sit inside it.
    view = finder.findRequiredView(source, R.id.main_carlists_item_detail, "field 'group_detail'");
    target.group_detail = (ViewGroup) finder.castView(view, R.id.main_carlists_item_detail, "field 'group_detail'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_gpstime, "field 'gpstime'");
    target.gpstime = (TextView) finder.castView(view, R.id.main_carlists_item_gpstime, "field 'gpstime'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_gpsstate, "field 'gpsstate'");
    target.gpsstate = (TextView) finder.castView(view, R.id.main_carlists_item_gpsstate, "field 'gpsstate'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_userstatu, "field 'userstatu'");
    target.userstatu = (TextView) finder.castView(view, R.id.main_carlists_item_userstatu, "field 'userstatu'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_gpsvalid, "field 'gpsvalid'");
    target.gpsvalid = (TextView) finder.castView(view, R.id.main_carlists_item_gpsvalid, "field 'gpsvalid'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_speed, "field 'speed'");
    target.speed = (TextView) finder.castView(view, R.id.main_carlists_item_speed, "field 'speed'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_head, "field 'head'");
    target.head = (TextView) finder.castView(view, R.id.main_carlists_item_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_linkman1, "field 'linkman1'");
    target.linkman1 = (TextView) finder.castView(view, R.id.main_carlists_item_linkman1, "field 'linkman1'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_oilcapacity, "field 'oilcapacity'");
    target.oilcapacity = (TextView) finder.castView(view, R.id.main_carlists_item_oilcapacity, "field 'oilcapacity'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_systemaddress, "field 'systemaddress'");
    target.systemaddress = (TextView) finder.castView(view, R.id.main_carlists_item_systemaddress, "field 'systemaddress'");
    // The two function buttons come last. The adapter attaches the web window action to func_more
    // and the history action to func_gpslog.
    view = finder.findRequiredView(source, R.id.main_carlists_item_func_more, "field 'func_more'");
    target.func_more = (ImageButton) finder.castView(view, R.id.main_carlists_item_func_more, "field 'func_more'");
    view = finder.findRequiredView(source, R.id.main_carlists_item_func_gpslog, "field 'func_gpslog'");
    target.func_gpslog = (ImageButton) finder.castView(view, R.id.main_carlists_item_func_gpslog, "field 'func_gpslog'");
  }

  /**
   * Nulls exactly the twenty fields that inject sets, so the holder keeps no references to the
   * row's views once it is unbound.
   */
  @Override public void reset(T target) {
    target.group_header = null;
    target.carimage = null;
    target.carnumber = null;
    target.monitorstatus = null;
    target.morebtn = null;
    target.addressbtn = null;
    target.address = null;
    target.operation_status = null;
    target.group_detail = null;
    target.gpstime = null;
    target.gpsstate = null;
    target.userstatu = null;
    target.gpsvalid = null;
    target.speed = null;
    target.head = null;
    target.linkman1 = null;
    target.oilcapacity = null;
    target.systemaddress = null;
    target.func_more = null;
    target.func_gpslog = null;
  }
}
