/*
 * Shows one row per vehicle with its plate, monitor switch, address and GPS details, and turns row
 * actions into bus events. It registers on the Otto bus at construction and listens for edit mode
 * changes. edit_status then decides, in onBindViewHolder, whether the switch can be changed,
 * whether the address button shows, and what a row tap does. A tap either toggles monitoring on
 * the item and flags it changed, or asks for an address lookup and stores the status text in the
 * local database, or posts events that open the history screen or switch to the map at the car.
 */
package com.cyvetro.zgtgps.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.activities.Main_CarLists_Fragment;
import com.cyvetro.zgtgps.activities.Main_Map_Fragment;
import com.cyvetro.zgtgps.activities.Module_History_Fragment;
import com.cyvetro.zgtgps.database.DatabaseUtils;
import com.cyvetro.zgtgps.events.CarListsEditStatusEvent;
import com.cyvetro.zgtgps.events.ChangeShowFragmentEvent;
import com.cyvetro.zgtgps.events.MapShowCarPositionEvent;
import com.cyvetro.zgtgps.events.SendGetCarAddressInfoEvent;
import com.cyvetro.zgtgps.events.ShareShowToastViewEvent;
import com.cyvetro.zgtgps.events.ShowActivityEvent;
import com.cyvetro.zgtgps.models.profile.CarListsItem;
import com.cyvetro.zgtgps.models.profile.CarMarkerType;
import com.cyvetro.zgtgps.models.profile.GetCarAddressInfoItem;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.Strings;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Date;

public class CarListsAdapter extends BaseAdapter<CarListsItem, CarListsAdapter.CarListsHolder> {
    public static String TAG = "CarListsAdapter";
    /**
     * 1 is edit mode: the switch is enabled, the address button is hidden and taps toggle
     * monitoring. 0 is normal mode, the value set at construction.
     */
    private int edit_status;

    private DataStore dataStore;

    public CarListsAdapter(Context context, Bus bus, DataStore dataStore) {
        super(context);
        // Registering subscribes onCarListsEditStatusEvent; the same bus is kept for posting row
        // events.
        bus.register(this);
        this.bus = bus;
        this.edit_status = 0;
        this.dataStore = dataStore;
    }

    @Subscribe
    public void onCarListsEditStatusEvent(CarListsEditStatusEvent event) {
        this.edit_status = event.getEdit_status();
        // Rebinds all visible rows so switch enabling, address button visibility and tap behaviour
        // follow the new mode at once.
        notifyDataSetChanged();
    }

    @Override
    protected CarListsHolder onCreateViewHolder(ViewGroup parent) {
        return new CarListsHolder(layoutInflater.inflate(R.layout.main_carlists_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(final CarListsHolder holder, int position) {
        // Listeners are set again on every bind because a recycled holder still carries listeners
        // that capture the previous row's item.
        final CarListsItem item = getItem(position);
        holder.carnumber.setText(item.getMobile_VehicleRegistration());

        holder.monitorstatus.setChecked((item.getMonitor_Status() == 1));
        holder.monitorstatus.setEnabled(this.edit_status == 1);
        holder.monitorstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A check box has already flipped its state when onClick runs, so isChecked is the
                // new value. The item is only flagged as changed here, not written anywhere.
                boolean ischecked = ((CheckBox)v).isChecked();
                holder.group_detail.setVisibility(ischecked ? View.VISIBLE : View.GONE);
                item.setMonitor_Status(ischecked ? 1 : 0);
                item.setIsChanged(true);
            }
        });

        holder.morebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("targetname", Module_History_Fragment.class.getName());
                // The car id goes in as a string; for example, id 42 becomes "42".
                bundle.putString("carid", Integer.toString(item.getCar_ID()));
                bundle.putString("carnumber", item.getMobile_VehicleRegistration());

                bus.post(new ShowActivityEvent(1, bundle));
            }
        });

        holder.operation_status.setText(item.getOperation_Status());
        holder.address.setText(Strings.isBlank(item.getAddress()) == true ? "待获取..." : item.getAddress());
        // INVISIBLE rather than GONE keeps the button's space in the row while it is hidden.
        holder.addressbtn.setVisibility((item.getMonitor_Status() == 1 && edit_status == 0) ? View.VISIBLE : View.INVISIBLE);
        holder.addressbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String curOperation_Status;
                // The status text records which way it went: a lookup request was sent, or the
                // address was already present.
                if(sendGeocoderAddressMessage(item, CarMarkerType.Normal, -1) == true)
                {
                    curOperation_Status = PublicClass.getDateTimebyString(new Date(), "HH:mm:ss") + " -> 发送获取地址指令";
                }
                else
                {
                    curOperation_Status = PublicClass.getDateTimebyString(new Date(), "HH:mm:ss") + " <- 已经获取地址信息";
                }

                holder.operation_status.setText(curOperation_Status);

                //更新到数据库中
                item.setOperation_Status(curOperation_Status);
                // Saves the status text under the stored email and car id, passing null for the
                // address because no new address is known yet.
                DatabaseUtils.instance().local_sync_UpdateAddressInfo(dataStore.getEmail(), Integer.toString(item.getCar_ID()), curOperation_Status, null);
            }
        });

        holder.group_detail.setVisibility((item.getMonitor_Status() == 1) ? View.VISIBLE : View.GONE);
        // Without a GPS time the item has no fix data yet, so every detail field shows a waiting
        // placeholder instead of stale text left over from a recycled row.
        if(Strings.isBlank(item.getGpsTime()) == true)
        {
            holder.gpstime.setText("获取中...");
            holder.gpsstate.setText("获取中...");
            holder.gpsvalid.setText("获取中...");
            holder.speed.setText("获取中...");
            holder.head.setText("获取中...");
        }
        else
        {
            holder.gpstime.setText(PublicClass.jsonDateFormat(item.getGpsTime(), 0));
            holder.gpsstate.setText(item.getGpsState());
            holder.gpsvalid.setText(item.getGpsValid() == 1 ? "已经定位" : "未定位");
            // Speed is shown as given plus the unit; for example, 60 becomes "60Km/h".
            holder.speed.setText(item.getSpeed() + "Km/h");
            holder.head.setText(PublicClass.jsonHeadFormat(item.getHead()));
        }

        // One listener serves both the header and the detail block, so a tap anywhere on the row
        // acts the same.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(edit_status == 1)
                {
                    // Here the check box is flipped by hand, so checked is the old state. If it
                    // was true, the switch turns off, the detail block hides and the status
                    // becomes 0.
                    boolean checked = holder.monitorstatus.isChecked();
                    holder.monitorstatus.setChecked(!checked);
                    holder.group_detail.setVisibility(checked == true ? View.GONE : View.VISIBLE);

                    item.setMonitor_Status((checked == true ? 0 : 1));
                    item.setIsChanged(true);
                }
                else
                {
                    // In normal mode a tap only shows a warning unless the car is monitored and
                    // has a GPS time. In that case it posts the map switch first and the position
                    // request for this car id second.
                    if(item.getMonitor_Status() == 0)
                    {
                        bus.post(new ShareShowToastViewEvent("选中车辆未开启监控开关!"));
                    }
                    else if(Strings.isBlank(item.getGpsTime()) == true)
                    {
                        bus.post(new ShareShowToastViewEvent("请稍候,正在获取中..."));
                    }
                    else {
                        ////1.切换到地图页面
                        bus.post(new ChangeShowFragmentEvent(R.id.activity_main_map));
                        ////2.通知地图页面,让其显示选中车辆的位置
                        bus.post(new MapShowCarPositionEvent(Integer.toString(item.getCar_ID()), 1));
                    }
                }
            }
        };
        holder.group_header.setOnClickListener(clickListener);
        holder.group_detail.setOnClickListener(clickListener);
    }

    private boolean sendGeocoderAddressMessage(CarListsItem info, CarMarkerType sourcetype, int itemposition)
    {
        String curAddress = info.getAddress();
        String curGpsTime = info.getGpsTime();

        // Posts nothing and returns false when isNeedUpdateAddress finds the stored address needs
        // no refresh for this GPS time.
        if(PublicClass.isNeedUpdateAddress(curAddress, curGpsTime) == false)
        {
            return false;
        }

        GetCarAddressInfoItem addressItem = convert_CarListsItem(info);
        addressItem.setData_Source(Main_CarLists_Fragment.class.getSimpleName());
        // Results are addressed to both the list and the map fragment, given as comma-separated
        // simple class names.
        addressItem.setData_Destination(Main_CarLists_Fragment.class.getSimpleName() + "," + Main_Map_Fragment.class.getSimpleName());
        addressItem.setSourceType(sourcetype);
        // Overwrites the -1 set in convert_CarListsItem; the address button also passes -1.
        addressItem.setItemPosition(itemposition);

        SendGetCarAddressInfoEvent event = new SendGetCarAddressInfoEvent();
        event.setSendData(addressItem);

        bus.post(event);
        return true;
    }

    private GetCarAddressInfoItem convert_CarListsItem(CarListsItem cur)
    {
        // Copies only the fields the lookup needs: id, GPS time, coordinates and fix validity. The
        // address itself is not carried over.
        GetCarAddressInfoItem info = new GetCarAddressInfoItem();
        info.setCar_ID(cur.getCar_ID());
        info.setGpsTime(cur.getGpsTime());
        info.setLongitude(cur.getLongitude());
        info.setLatitude(cur.getLatitude());
        info.setGpsValid(cur.getGpsValid());
        info.setItemPosition(-1);

        return info;
    }

    /**
     * Fields are package-private and are filled by ButterKnife.inject in the base constructor, so
     * they are set before any bind.
     */
    public static final class CarListsHolder extends BaseAdapter.ViewHolder {
        @InjectView(R.id.main_carlists_item_header)
        ViewGroup group_header;

        @InjectView(R.id.main_carlists_item_carnumber) TextView carnumber;
        @InjectView(R.id.main_carlists_item_monitorstatus) CheckBox monitorstatus;
        @InjectView(R.id.main_carlists_item_morebtn) ImageButton morebtn;
        @InjectView(R.id.main_carlists_item_addressbtn) ImageButton addressbtn;
        @InjectView(R.id.main_carlists_item_address) TextView address;

        @InjectView(R.id.main_carlists_item_operation_status) TextView operation_status;
        @InjectView(R.id.main_carlists_item_detail)
        ViewGroup group_detail;
        @InjectView(R.id.main_carlists_item_gpstime) TextView gpstime;
        @InjectView(R.id.main_carlists_item_gpsstate) TextView gpsstate;
        @InjectView(R.id.main_carlists_item_gpsvalid) TextView gpsvalid;
        @InjectView(R.id.main_carlists_item_speed) TextView speed;
        @InjectView(R.id.main_carlists_item_head) TextView head;

        public CarListsHolder(View view) {
            super(view);
        }
    }

    /**
     * Set once in the constructor and used by every click handler and by
     * sendGeocoderAddressMessage.
     */
    private Bus bus;
}
