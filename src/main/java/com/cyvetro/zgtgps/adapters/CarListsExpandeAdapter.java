/*
 * Feeds an expandable list where each group of vehicles opens into one row per vehicle, reading
 * everything from the CarListsGroupItem list held in mData. getGroupView and getChildView reuse
 * recycled rows through holders stored under the adapter_tag key and fill them from the current
 * item. They also attach click listeners that change that item in place and post events on the
 * Otto bus, covering monitoring changes, the history screen, a web window, address lookup and map
 * focus. The expand and collapse callbacks record each group's open status in the data, so the
 * arrow icon follows it when the row is rebound.
 */
package com.cyvetro.zgtgps.adapters;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.activities.CarListsGroupController;
import com.cyvetro.zgtgps.activities.Main_CarLists_Fragment;
import com.cyvetro.zgtgps.activities.Main_Map_Fragment;
import com.cyvetro.zgtgps.activities.Module_History_Fragment;
import com.cyvetro.zgtgps.database.DatabaseUtils;
import com.cyvetro.zgtgps.entity.CarListsChildItem;
import com.cyvetro.zgtgps.entity.CarListsGroupItem;
import com.cyvetro.zgtgps.events.ChangeShowFragmentEvent;
import com.cyvetro.zgtgps.events.MapShowCarPositionEvent;
import com.cyvetro.zgtgps.events.OpenWindowsEvent;
import com.cyvetro.zgtgps.events.SendGetCarAddressInfoEvent;
import com.cyvetro.zgtgps.events.ShareShowToastViewEvent;
import com.cyvetro.zgtgps.events.ShowActivityEvent;
import com.cyvetro.zgtgps.events.UpdateActiveCarListsEvent;
import com.cyvetro.zgtgps.models.profile.CarMarkerType;
import com.cyvetro.zgtgps.models.profile.GetCarAddressInfoItem;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.Strings;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 车辆列表可折叠式 列表适配器。
 */
public class CarListsExpandeAdapter extends BaseExpandableListAdapter { 
	
  /**
   * Log tag for the expand and collapse traces.
   */
  public static String TAG = "CarListsExpandeAdapter";
  private Bus bus;
  private DataStore dataStore;
  private Context mContext;
  private LayoutInflater mInflater = null;
  private CarListsGroupController mcallback = null;
  /**
   * Starts as an empty list, so the list shows no groups until setData supplies one.
   */
  private List<CarListsGroupItem> mData = null;

  /**
   * Keeps the bus and dataStore for the click handlers, and gets the inflater from the context's
   * LAYOUT_INFLATER_SERVICE.
   */
  public CarListsExpandeAdapter(Context context,
                                CarListsGroupController controller,
                                Bus bus,
                                DataStore dataStore) {
    mContext = context;
    mcallback = controller;
    this.bus = bus;
    this.dataStore = dataStore;
    mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mData = new ArrayList<>();
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes to it show up on the next
   * rebind. A null list makes getGroupCount throw a NullPointerException.
   */
  public void setData(List<CarListsGroupItem> list) {
    mData = list;
  }

  /**
   * Setting open status to 1 here is what lets getGroupView pick the expanded icon later.
   * onGroupCollapsed below writes 0 the same way.
   */
  @Override
  public void onGroupExpanded(int groupPosition) {
    mData.get(groupPosition).setOpenStatus(1);
    Log.v(TAG, "onGroupExpanded");
  }

  @Override
  public void onGroupCollapsed(int groupPosition) {
    mData.get(groupPosition).setOpenStatus(0);
    Log.v(TAG, "onGroupCollapsed");
  }

  @Override
  public int getGroupCount() {
    return mData.size();
  }

  /**
   * Assumes every group has a non-null child list, which getGroupView and getChildView also rely
   * on.
   */
  @Override
  public int getChildrenCount(int groupPosition) {
    return mData.get(groupPosition).getChildLists().size();

  }

  @Override
  public CarListsGroupItem getGroup(int groupPosition) {
    return mData.get(groupPosition);
  }

  @Override
  public CarListsChildItem getChild(int groupPosition, int childPosition) {
    return mData.get(groupPosition).getChildLists().get(childPosition);
  }

  /**
   * Positions serve as ids. hasStableIds returns false, so the list does not treat these ids as
   * lasting across data changes.
   */
  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  /**
   * Rebinds a group header row, creating a holder only when the list has no recycled row to offer.
   */
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    View rowView = convertView;
    GroupViewHolder viewHolder;
    
    final CarListsGroupItem item = mData.get(groupPosition);
    // Inflates with attachToRoot false, so the parent supplies layout params but the list itself
    // attaches the row.
    if (rowView == null) {
      viewHolder = new GroupViewHolder(mInflater.inflate(R.layout.carlists_group_item_layout, parent, false));
      rowView = viewHolder.getConvertView();
      // The holder is stored under the adapter_tag key, and the else branch reads it back from
      // that same key on reuse.
      rowView.setTag(R.id.adapter_tag, viewHolder);
    } else {
      viewHolder = (GroupViewHolder) rowView.getTag(R.id.adapter_tag);
    }
    
    // An open status of 1 picks the expanded icon; 0 or any other value picks the collapsed one.
    int actualSrc = (item.getOpenStatus() == 1) ? R.drawable.carlist_group_expanded : R.drawable.carlist_group_collapsed;
    viewHolder.groupopenstatus.setImageResource(actualSrc);
    viewHolder.groupname.setText(item.getGroupName());
    // The text is the child count plus a unit, so a group of 3 vehicles shows "3 辆".
    viewHolder.groupcount.setText(Integer.toString(item.getChildLists().size()) + " 辆");
    viewHolder.groupmonitorstatus.setChecked(item.getGroupStatus() == 1);
    // The listener is replaced on every bind so that a recycled row acts on the group it now
    // shows, not the one it showed before.
    viewHolder.groupmonitorstatus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // By the time onClick runs, the checkbox has already toggled, so isChecked gives the new
        // state.
        boolean actualMonitorStatus = ((CheckBox) v).isChecked();
        item.setGroupStatus(actualMonitorStatus ? 1 : 0);
        List<String> actualActiveList = new ArrayList<>();
        // Applies the new state to every vehicle in the group and builds one "carId,status" entry
        // per vehicle; for example, car 42 checked gives "42,1". An empty group posts an empty
        // list.
        for (CarListsChildItem childItem : item.getChildLists()) {
          childItem.setMonitor_Status(actualMonitorStatus ? 1 : 0);
          actualActiveList.add(childItem.getCar_ID() + "," + childItem.getMonitor_Status());
        }
        UpdateActiveCarListsEvent actualEvent = new UpdateActiveCarListsEvent();
        actualEvent.setActivecaridlist(actualActiveList);
        bus.post(actualEvent);
      }
    });
    return rowView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    // Rebinds one vehicle row. The header part always shows, while the detail panel shows only for
    // monitored vehicles.
    final CarListsChildItem item = mData.get(groupPosition).getChildLists().get(childPosition);

    View rowView = convertView;
    ChildViewHolder viewHolder;
    if (rowView == null) {
      viewHolder = new ChildViewHolder(mInflater.inflate(R.layout.carlists_child_item_layout, parent, false));
      rowView = viewHolder.getConvertView();
      rowView.setTag(R.id.adapter_tag, viewHolder);
    } else {
      viewHolder = (ChildViewHolder) rowView.getTag(R.id.adapter_tag);
    }
    
    int actualSrc = PublicClass.getCarlistImageResourceId(item);
    viewHolder.carimage.setImageResource(actualSrc);
    
    viewHolder.linkman1.setText(item.getLinkMan1());
    viewHolder.carnumber.setText(item.getMobile_VehicleRegistration());
    viewHolder.monitorstatus.setChecked(item.getMonitor_Status() == 1);
    viewHolder.monitorstatus.setEnabled(true);
    // Toggling the checkbox shows or hides this row's detail panel, marks the item as changed, and
    // posts a single "carId,status" entry for this vehicle.
    viewHolder.monitorstatus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        boolean actualMonitorStatus = ((CheckBox) v).isChecked();
        viewHolder.group_detail.setVisibility(actualMonitorStatus ? View.VISIBLE: View.GONE);
        item.setMonitor_Status(actualMonitorStatus ? 1 : 0);
        item.setIsChanged(true);
        
        List<String> actualActiveList = new ArrayList<>();
        actualActiveList.add(item.getCar_ID() + "," + item.getMonitor_Status());
        UpdateActiveCarListsEvent actualEvent = new UpdateActiveCarListsEvent();
        actualEvent.setActivecaridlist(actualActiveList);        
        bus.post(actualEvent);
      }
    });
    // Opens the history module for this vehicle by posting ShowActivityEvent type 1, with the
    // target fragment name, car id and plate in the bundle.
    viewHolder.morebtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle actualArgs = new Bundle();
        actualArgs.putString("targetname", Module_History_Fragment.class.getName());
        actualArgs.putString("carid", Integer.toString(item.getCar_ID()));
        actualArgs.putString("carnumber", item.getMobile_VehicleRegistration());
        bus.post(new ShowActivityEvent(1, actualArgs));        
      }
    });
    // Posts exactly the same history request as morebtn.
    viewHolder.func_gpslog.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle actualArgs = new Bundle();
        actualArgs.putString("targetname", Module_History_Fragment.class.getName());
        actualArgs.putString("carid", Integer.toString(item.getCar_ID()));
        actualArgs.putString("carnumber", item.getMobile_VehicleRegistration());
        bus.post(new ShowActivityEvent(1, actualArgs));      }
    });        
    viewHolder.func_more.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The URL is the root path, then the "more" path, then "/carid/" and the id; car 42 ends
        // in "/carid/42".
        String url = PublicClass.getSystemRootPathUrl(mContext) + PublicClass.getSystemMorePathUrl(mContext) + "/carid/"
                     + Integer.toString(item.getCar_ID());
        Bundle actualArgs = new Bundle();
        actualArgs.putString("carid", Integer.toString(item.getCar_ID()));
        actualArgs.putString("carnumber", item.getMobile_VehicleRegistration());
        actualArgs.putString("openurl", url);
        bus.post(new OpenWindowsEvent(1, actualArgs));
      }
    });
    viewHolder.operation_status.setText(item.getOperation_Status());
    // A blank address shows a placeholder until an address has been fetched.
    viewHolder.address.setText(Strings.isBlank(item.getAddress()) ? "待获取..." : item.getAddress());
    // INVISIBLE rather than GONE keeps the button's space in the header when the vehicle is not
    // monitored.
    viewHolder.addressbtn.setVisibility((item.getMonitor_Status() == 1) ? View.VISIBLE : View.INVISIBLE);
    viewHolder.addressbtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A true result means a lookup request was posted, which gives the "->" text. A false
        // result means no update was needed, which gives the "<-" text.
        boolean isNeedReLoading = sendGeocoderAddressMessage(item, CarMarkerType.Normal, -1);
        String operationStatus = (isNeedReLoading) ? "-> 发送获取地址指令" :
          "<- 已经获取地址信息";
        // Prefixes the clock time, for example "14:05:09 -> 发送获取地址指令". The same text goes to the
        // view, the item and the local record for the current user's email.
        operationStatus = PublicClass.getDateTimebyString(new Date(), "HH:mm:ss") + " " + operationStatus;
        viewHolder.operation_status.setText(operationStatus);
        item.setOperation_Status(operationStatus);
        DatabaseUtils.instance().local_sync_UpdateAddressInfo(dataStore.getEmail(),
                                                              Integer.toString(item.getCar_ID()), 
                                                              operationStatus,
                                                              null);        
      }
    });
    viewHolder.systemaddress.setText(Strings.isBlank(item.getSystemAddress()) ? "待获取..." : item.getSystemAddress());
    // The detail panel is GONE rather than INVISIBLE, so unmonitored rows collapse to the header
    // height.
    viewHolder.group_detail.setVisibility((item.getMonitor_Status() == 1) ? View.VISIBLE : View.GONE);
    // A blank GPS time means no position has arrived yet, so all seven detail fields show the same
    // placeholder instead of empty or stale values.
    if (Strings.isBlank(item.getGpsTime())) {
      String defaultValue = "获取中...";
      viewHolder.gpstime.setText(defaultValue);
      viewHolder.gpsstate.setText(defaultValue);
      viewHolder.userstatu.setText(defaultValue);
      viewHolder.gpsvalid.setText(defaultValue);
      viewHolder.speed.setText(defaultValue);
      viewHolder.oilcapacity.setText(defaultValue);
      viewHolder.head.setText(defaultValue);
    } else {
      viewHolder.gpstime.setText(PublicClass.jsonDateFormat(item.getGpsTime(), 0));
      viewHolder.gpsstate.setText(item.getGpsState());
      viewHolder.userstatu.setText(item.getUserStatu());
      // A gpsValid of 1 shows the located text; any other value shows the not-located text.
      viewHolder.gpsvalid.setText((item.getGpsValid() == 1) ? "已经定位" : "未定位");
      // Speed and oil get their units appended, so 60 becomes "60Km/h".
      viewHolder.speed.setText(item.getSpeed() + "Km/h");
      viewHolder.oilcapacity.setText(item.getOilcapacity() + " 升");
      viewHolder.head.setText(PublicClass.jsonHeadFormat(item.getHead()));
      
    }
    
    // A tap on the header flips the checkbox in code. setChecked does not fire the checkbox's
    // OnClickListener, so this handler repeats the status update and the bus post itself.
    View.OnClickListener headerlistener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        boolean waschecked = viewHolder.monitorstatus.isChecked();
        viewHolder.monitorstatus.setChecked(!waschecked);
        viewHolder.group_detail.setVisibility(waschecked ? View.GONE : View.VISIBLE);
        item.setMonitor_Status(waschecked ? 0 : 1);
        item.setIsChanged(true);
        
        List<String> actualActiveList = new ArrayList<>();
        actualActiveList.add(item.getCar_ID() + "," + item.getMonitor_Status());
        UpdateActiveCarListsEvent actualEvent = new UpdateActiveCarListsEvent();
        actualEvent.setActivecaridlist(actualActiveList);        
        bus.post(actualEvent);
      }
    };    
    // Without a GPS time there is no position to show, so the user only gets a toast. Otherwise
    // the handler first posts a switch to the map fragment, then posts a request to centre on this
    // car.
    View.OnClickListener detaillistener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (Strings.isBlank(item.getGpsTime())) {
          bus.post(new ShareShowToastViewEvent("请稍候,正在获取中..."));
        } else {
          bus.post(new ChangeShowFragmentEvent(R.id.activity_main_map));
          bus.post(new MapShowCarPositionEvent(Integer.toString(item.getCar_ID()), 1));
        }
      }
    };
    // Both listeners are set again on each bind so that a recycled row acts on its current item.
    viewHolder.group_header.setOnClickListener(headerlistener);
    viewHolder.group_detail.setOnClickListener(detaillistener);
    return rowView;   
  }

  /**
   * Returning true lets the list deliver child click events.
   */
  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * 发送地理反编码地址消息事件。
   * @param childItem 发生根本信息子车辆信息对象
   * @param sourceType 请求的源头类型
   * @param itemPosition 选中的子车辆的在列表中的index
   * @return 是否发送成功。可能因为需要更新的地址信息不存在,则发送不成功
   */
  private boolean sendGeocoderAddressMessage(CarListsChildItem childItem, CarMarkerType sourceType, int itemPosition) {
    boolean isNeedUpdate = PublicClass.isNeedUpdateAddress(childItem.getAddress(), childItem.getGpsTime());
    if (isNeedUpdate == false) { return false; }
    GetCarAddressInfoItem item = convert_CarListsChildItem(childItem);
    item.setData_Source(Main_CarLists_Fragment.class.getSimpleName());
    item.setData_Destination(Main_CarLists_Fragment.class.getSimpleName() + "," + Main_Map_Fragment.class.getSimpleName());   
    item.setSourceType(sourceType);
    // Overrides the -1 that convert_CarListsChildItem set, using the caller's position; the
    // address button passes -1.
    item.setItemPosition(itemPosition);
    SendGetCarAddressInfoEvent msgEvent = new SendGetCarAddressInfoEvent();
    msgEvent.setSendData(item);
    bus.post(msgEvent);
    return true;
  }

  /**
   * 转换成地理反编码对象
   * @param childItem GPS 车辆扩展信息对象
   * @return 地址反编码对象
   */  
  private GetCarAddressInfoItem convert_CarListsChildItem(CarListsChildItem childItem) {
    GetCarAddressInfoItem item = new GetCarAddressInfoItem();
    item.setCar_ID(childItem.getCar_ID());
    item.setGpsTime(childItem.getGpsTime());
    item.setLongitude(childItem.getLongitude());
    item.setLatitude(childItem.getLatitude());
    item.setGpsValid(childItem.getGpsValid());
    item.setItemPosition(-1);
    return item;
  }


  /**
   * The fields are package-visible so that the group injector can assign them. Binding happens in
   * the constructor, so the holder is ready as soon as it is created.
   */
  public class GroupViewHolder {
    @InjectView(R.id.main_carlists_group_name) TextView groupname;
    @InjectView(R.id.main_carlists_group_count) TextView groupcount;
    @InjectView(R.id.main_carlists_group_openstatus) ImageView groupopenstatus;
    @InjectView(R.id.main_carlists_group_monitorstatus) CheckBox groupmonitorstatus;

    private View convertView;

    public GroupViewHolder(View convertView) {
      this.convertView = convertView;
      ButterKnife.inject(this, this.convertView);
    }

    public View getConvertView() {
      return convertView;
    }
  }


  /**
   * The fields down to operation_status belong to the always-visible header; those from
   * group_detail on sit in the detail panel that monitor status shows or hides.
   */
  public class ChildViewHolder {
    @InjectView(R.id.main_carlists_item_header) ViewGroup group_header;
    @InjectView(R.id.main_carlists_item_carimage) ImageView carimage;
    @InjectView(R.id.main_carlists_item_carnumber) TextView carnumber;
    @InjectView(R.id.main_carlists_item_monitorstatus) CheckBox monitorstatus;
    @InjectView(R.id.main_carlists_item_morebtn) ImageButton morebtn;
    @InjectView(R.id.main_carlists_item_addressbtn) ImageButton addressbtn;
    @InjectView(R.id.main_carlists_item_address) TextView address;
    @InjectView(R.id.main_carlists_item_operation_status) TextView operation_status;
    
    @InjectView(R.id.main_carlists_item_detail) ViewGroup group_detail;
    @InjectView(R.id.main_carlists_item_gpstime) TextView gpstime;
    @InjectView(R.id.main_carlists_item_gpsstate) TextView gpsstate;
    @InjectView(R.id.main_carlists_item_userstatu) TextView userstatu;
    @InjectView(R.id.main_carlists_item_gpsvalid) TextView gpsvalid;
    @InjectView(R.id.main_carlists_item_speed) TextView speed;
    @InjectView(R.id.main_carlists_item_head) TextView head;
    @InjectView(R.id.main_carlists_item_linkman1) TextView linkman1;
    @InjectView(R.id.main_carlists_item_oilcapacity) TextView oilcapacity;
    @InjectView(R.id.main_carlists_item_systemaddress) TextView systemaddress;
    @InjectView(R.id.main_carlists_item_func_more) ImageButton func_more;
    @InjectView(R.id.main_carlists_item_func_gpslog) ImageButton func_gpslog;
    
    private View convertView;

    public ChildViewHolder(View convertView) {
      this.convertView = convertView;
      ButterKnife.inject(this, this.convertView);
    }

    public View getConvertView() {
      return convertView;
    }
  }

}
