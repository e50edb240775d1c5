/*
 * Shows one vehicle's recorded GPS track on a Baidu map for a time range the user picks. Shortly
 * after the view is created a selection dialog opens. Confirming it runs getHistoryData, which
 * clears the previous track and starts an AsyncTask. The task fetches the log records through
 * operationAPI and feeds each one through drawCarHistoryPolyline into drawActiveCarPolyline. That
 * drawing step appends to the lists in customMapViewStatus (kept positions, polylines, markers and
 * per-marker car data); the car data list is guarded by activecar_marker_overlaylist_data_locker
 * because the task and the main thread both use it. Tapping a track marker opens an info window
 * and posts an address lookup on the bus, whose reply onReceiveGetCarAddressInfoEvent writes back
 * and redraws.
 */
package com.cyvetro.zgtgps.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.dialogs.BaseDialog;
import com.cyvetro.zgtgps.dialogs.ErrorDialog;
import com.cyvetro.zgtgps.dialogs.InfoDialog;
import com.cyvetro.zgtgps.dialogs.LoadingDialog;
import com.cyvetro.zgtgps.entity.CustomNavigationItem;
import com.cyvetro.zgtgps.events.ManualOperationEvent;
import com.cyvetro.zgtgps.events.NetWorkErrorEvent;
import com.cyvetro.zgtgps.events.OpenWindowsEvent;
import com.cyvetro.zgtgps.events.ReceiveGetCarAddressInfoEvent;
import com.cyvetro.zgtgps.events.SendGetCarAddressInfoEvent;
import com.cyvetro.zgtgps.events.ShowActivityEvent;
import com.cyvetro.zgtgps.models.BaseResponse;
import com.cyvetro.zgtgps.models.ResultStatus;
import com.cyvetro.zgtgps.models.profile.CarListsItem;
import com.cyvetro.zgtgps.models.profile.CarMarkerType;
import com.cyvetro.zgtgps.models.profile.CustomMapViewStatus;
import com.cyvetro.zgtgps.models.profile.GetCarAddressInfoItem;
import com.cyvetro.zgtgps.models.profile.GetCarGpsLog;
import com.cyvetro.zgtgps.models.profile.GetCarGpsLogItem;
import com.cyvetro.zgtgps.models.profile.ManualOperationType;
import com.cyvetro.zgtgps.modules.DaggerMainActivityComponent;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.Constants;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.ScreenTools;
import com.cyvetro.zgtgps.utils.Strings;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 轨迹信息界面
 */

public class Module_History_Fragment extends BaseFragment implements  HeaderController,BaiduMap.OnMarkerClickListener {

    //region "Annotations"
    @InjectView(R.id.tab_map_mapview)
    MapView mapview;
    @InjectView(R.id.tab_map_normalbtn)
    ImageButton normalbtn;
    @InjectView(R.id.tab_map_satellitebtn)
    ImageButton satellitebtn;

    /**
     * Holds the start and end labels. It is hidden while a query runs and shown again only when a
     * query returns at least one record.
     */
    @InjectView(R.id.tab_map_showdatetime_group)
    ViewGroup showdatetime_group;
    @InjectView(R.id.tab_map_starttime)
    TextView starttimetxt;
    @InjectView(R.id.tab_map_endtime)
    TextView endtimetxt;
    //endregion

    //region "private"
    private final static String TAG = "Module_History_Fragment";
    private boolean isrefreshing = false;
    /**
     * Set by onDetach and cleared by onCreate. The delayed opener in onViewCreated reads it
     * through isexited, so no dialog is built for a detached fragment.
     */
    private boolean fragment_exited = false;
    private int cur_pulltype = -1;
    /**
     * Zoom level applied once the map reports that it has loaded.
     */
    private int initmaplevel = 13;
    private View carInfoWindowRootView = null;
    /**
     * Holds all drawn track state. It is created in onViewCreated, so onDestroy and every drawing
     * or event method assume the view was created first.
     */
    private CustomMapViewStatus customMapViewStatus = null;
    /**
     * Cached copies of the "carid" and "carnumber" arguments, filled on the first successful read
     * by getcurcarid and getcurcarnumber.
     */
    private String cur_carid = null;
    private String cur_carnumber = null;
    /**
     * Latest track-loading task, kept so that a new query or onDestroy can cancel it before the
     * shared track state is cleared.
     */
    private AsyncTask<Void, Object, BaseResponse> historytask = null;
    /**
     * Created on the thread that constructs the fragment. A 401 reported from the background task
     * therefore becomes a bus event on that thread, not on the worker.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Code 401 comes from sendMessage in the task's RetrofitError branch. Any other code
            // falls through to the default handling with no action.
            if (msg.what == 401) {
                bus.post(new NetWorkErrorEvent(1));
            }
            super.handleMessage(msg);
        }
    };
    //endregion

    @Inject
    DataStore dataStore;
    @Inject
    OperationAPI operationAPI;

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    /**
     * Create a new instance of this fragment.
     *
     * @param args instance parameters.
     * @return new instance of this class.
     */
    static Module_History_Fragment newInstance(Bundle args) {
        // getcurcarid and getcurcarnumber read the "carid" and "carnumber" strings from args.
        // Without them the request carries a null car id and the title content is null.
        Module_History_Fragment fragment = new Module_History_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here because onDetach sets it. Without this, a fragment created again after
        // detaching would keep suppressing the delayed dialog.
        fragment_exited = false;
    }

    @Override
    public void onDestroy() {
        // cancel(false) does not interrupt the worker. The drawing loop sees the cancellation
        // through isCancelled on its next record, which it checks under the data lock.
        if (historytask != null) {
            historytask.cancel(false);
        }
        // Clearing comes after the cancel request. The loop checks isCancelled under the same
        // lock, so at most the record already being drawn can still land.
        customMapViewStatus.clearActivecarData();
        mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView has to be told about resume, pause and destroy. These overrides
        // forward them: resume after super, pause before it.
        mapview.onResume();
    }

    @Override
    public void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void injectObjects() {
        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @OnClick(R.id.tab_map_normalbtn)
    public void action_shownormalmap(View view) {
        // Switches to the normal map and swaps the buttons, so that only the button for the other
        // map type stays visible.
        mapview.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        normalbtn.setVisibility(View.INVISIBLE);
        satellitebtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tab_map_satellitebtn)
    public void action_showsatellite(View view) {
        // Mirror of action_shownormalmap: satellite imagery on, and the normal-map button becomes
        // the visible one.
        mapview.getMap().setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        normalbtn.setVisibility(View.VISIBLE);
        satellitebtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before setActiveCarId, which reads and resets it using the car id taken from
        // the fragment arguments.
        customMapViewStatus = new CustomMapViewStatus();
        setActiveCarId(getcurcarid());

        //显示用户位置图标、方向
        BitmapDescriptor locationicon = BitmapDescriptorFactory.fromResource(R.drawable.my_location_30x30);
        //显示用户位置图标
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, locationicon);
        //开启定位图层。
        mapview.getMap().setMyLocationConfigeration(config);
        // Location layer on, using the icon configuration set just above.
        mapview.getMap().setMyLocationEnabled(true);

        // Routes marker taps to onMarkerClick, which reacts only to track markers.
        mapview.getMap().setOnMarkerClickListener(this);
        mapview.getMap().setBuildingsEnabled(true);
        // Zoom and centre are set only after the map has loaded. setMapZoom runs first, so
        // setCenterPosition can pass the zoom the map now reports and keep it while moving to the
        // initial coordinates from PublicClass.
        mapview.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setMapZoom(initmaplevel);
                LatLng latlng = new LatLng(PublicClass.map_init_latitude, PublicClass.map_init_longitude);
                setCenterPosition(latlng, mapview.getMap().getMapStatus().zoom);
            }
        });

        // The selection window opens by itself 600 ms after the view is created, unless the screen
        // is gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isexited()) {
                    return;
                }
                showSelectDateTimeWindow();
            }
        }, 600);
    }

    /**
     * 将地图中心移动至某一指定点
     *
     * @param latlng:目标点的坐标
     * @param zoom：缩放级别
     * @return : void
     */
    private void setCenterPosition(LatLng latlng, float zoom) {
        // Builds a status with both target and zoom; used from onMapLoaded so the zoom just
        // applied is kept.
        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latlng).zoom(zoom).build());
        mapview.getMap().setMapStatus(mapstatus);
    }

    /**
     * 将地图中心移动至某一指定点
     *
     * @param latlng:目标点的坐标
     * @return : void
     */
    private void setCenterPosition(LatLng latlng) {
        // The builder gets only a target. The track drawing uses this for the first kept point and
        // for the final one.
        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latlng).build());
        mapview.getMap().setMapStatus(mapstatus);

    }

    /*
    	 * 将地图缩放至指定级别
    	 * <p>
    	 * *
    	 *
    	 * @param mapLevel 指定级别
    	 */
    private void setMapZoom(float mapLevel) {
        // The builder gets only a zoom. It is used once, from onMapLoaded, with initmaplevel.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(mapLevel).build());
        mapview.getMap().setMapStatus(msu);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.more_history_fragment;
    }

    @Override
    public CharSequence getTitleHeaderString() {
        return "轨迹回放";
    }

    /*
     * 刷新完毕参数处理
     * <p>
     * *
     */
    private void refreshComplete(int pullType) {
        isrefreshing = false;
    }

    /*
    * 界面是否退出
    * <p>
    * *
    */
    private boolean isexited() {
        return fragment_exited;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragment_exited = true;
    }

    /*
     * 关闭信息窗口
     */
    private void closeInfoWindow(boolean anims) {
        // Forgetting the last shown marker means a late address reply still updates the stored
        // item but redraws no window. Passing null also clears the current info-window car,
        // because setCurrentInfoWindowCarId always stores a blank id.
        setCurrentInfoWindowCarId(null);
        mapview.getMap().hideInfoWindow();
        customMapViewStatus.setLast_showmarker(null);
    }

    /**
     * 获取数据
     *
     * @param
     */
    private void getData(int pulltype) {
        isrefreshing = true;
        cur_pulltype=pulltype;

        refreshComplete(pulltype);
    }

    @Override
    public CharSequence getTitleContentString() {
        // The header's content line is the plate number from the "carnumber" argument.
        return getcurcarnumber();
    }

    @Override
    public List<CustomNavigationItem> getNavigationItem() {
        // The left item posts GOBACK on the bus. The right item reopens the same time-range dialog
        // that opens automatically after the view is created.
        List<CustomNavigationItem> items = new ArrayList<CustomNavigationItem>();

        CustomNavigationItem leftitem = new CustomNavigationItem();
        leftitem.setItemPostionType(CustomNavigationItem.ItemPostionType.LEFT);
        leftitem.setItemType(CustomNavigationItem.ItemType.IMAGE);
        leftitem.setImageResId(R.drawable.back_button_white);
        leftitem.setLyp(PublicClass.getCustomLeftItemLayoutParams(getActivity(), 25, 25, 15));
        leftitem.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new ManualOperationEvent(ManualOperationType.GOBACK));
            }
        });
        items.add(leftitem);

        CustomNavigationItem rightitem = new CustomNavigationItem();
        rightitem.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
        rightitem.setItemType(CustomNavigationItem.ItemType.TEXT);
        rightitem.setText("选择");
        rightitem.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(), 45, 25, 15));
        rightitem.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateTimeWindow();
            }
        });
        items.add(rightitem);

        return items;
    }

    @Override
    public boolean isHideNavigationContainer() {
        return false;
    }

    @Override
    public boolean isHideBottomGroup() {
        return true;
    }

    /**
     * 获取当前系统时间
     * @param
     */
    private String getCurDateTime(String pattern) {
        // Formats the current moment in the device's default time zone. The dialog's default date
        // and end time come from here.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date();
        return sdf.format(date);
    }

    private String getDateTimebyString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Same as getDateTimebyString but in UTC. Only the request times use it, so the server
     * receives UTC while the on-screen labels stay in local time.
     */
    private String getUtcDateTimebyString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * Parses the dialog's "yyyy-MM-dd HH:mm" text. A string that does not parse is replaced by the
     * current time instead of failing, so the range check on OK then compares against now.
     */
    private Date getDateTimeByString(String CurDateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(CurDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    /**
     * Converts a date string from inpattern to outpattern. Like the single-argument version, it
     * falls back to the current time when parsing fails.
     */
    private String getDateTimeByString(String CurDateTime, String inpattern, String outpattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(inpattern);
        Date date = null;
        try {
            date = sdf.parse(CurDateTime);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return getDateTimebyString(date, outpattern);
    }

    /**
     * Builds the range dialog. Start defaults to today at 00:00 and end to the current minute, and
     * each of the four buttons opens a picker seeded from the values now shown. OK validates the
     * range and starts getHistoryData, but does not close the dialog; the task closes it once
     * records exist, so an error or an empty result leaves it open for another try.
     */
    private void showSelectDateTimeWindow() {
        final Dialog mDialog = new Dialog(getActivity(), R.style.customchoice_dialog);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.module_history_selectdatewindow, null);


        final Button startdate = (Button) contentView.findViewById(R.id.startdate);
        final Button starttime = (Button) contentView.findViewById(R.id.starttime);
        final Button enddate = (Button) contentView.findViewById(R.id.enddate);
        final Button endtime = (Button) contentView.findViewById(R.id.endtime);

        final RadioGroup flagtypegroup = (RadioGroup) contentView.findViewById(R.id.flagtypegroup);


        startdate.setText(getCurDateTime("yyyy-MM-dd"));
        starttime.setText("00:00");

        enddate.setText(getCurDateTime("yyyy-MM-dd"));
        endtime.setText(getCurDateTime("HH:mm"));

        View.OnClickListener pickerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.startdate:
                        // The picker opens at the date currently on the button, not at today. The
                        // text is joined with the start time and parsed back, falling back to now
                        // if that fails.
                        Date shown = getDateTimeByString(startdate.getText() + " " + starttime.getText());
                        Calendar c = Calendar.getInstance();
                        c.setTime(shown);
                        int year = c.get(Calendar.YEAR); // 获取当前年份
                        int month = c.get(Calendar.MONTH);// 获取当前月份
                        int day = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

                        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int selectedYear,
                                                  int selectedMonth, int selectedDay) {
                                // DatePicker months start at 0, hence the +1: a pick of month 0
                                // becomes "01". The zero padding keeps the text parseable by
                                // getDateTimeByString.
                                startdate.setText(String.format("%04d-%02d-%02d", selectedYear, selectedMonth + 1, selectedDay));
                            }
                        }, year, month, day).show();

                        break;
                    case R.id.starttime:
                        // shown, c, year and the other locals are declared in the first case and
                        // reused here, since all cases share one switch scope.
                        shown = getDateTimeByString(startdate.getText() + " " + starttime.getText());
                        c = Calendar.getInstance();
                        c.setTime(shown);
                        int hour = c.get(Calendar.HOUR_OF_DAY); // 小时
                        int minute = c.get(Calendar.MINUTE);// 分钟

                        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                                // A 24-hour picker (last argument true), written back as
                                // zero-padded HH:mm; for example 9 and 5 become "09:05".
                                starttime.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                            }
                        }, hour, minute, true).show();

                        break;

                    case R.id.enddate:
                        shown = getDateTimeByString(enddate.getText() + " " + endtime.getText());
                        c = Calendar.getInstance();
                        c.setTime(shown);
                        year = c.get(Calendar.YEAR); // 获取当前年份
                        month = c.get(Calendar.MONTH);// 获取当前月份
                        day = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

                        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int selectedYear,
                                                  int selectedMonth, int selectedDay) {
                                enddate.setText(String.format("%04d-%02d-%02d", selectedYear, selectedMonth + 1, selectedDay));
                            }
                        }, year, month, day).show();
                        break;
                    case R.id.endtime:
                        shown = getDateTimeByString(enddate.getText() + " " + endtime.getText());
                        c = Calendar.getInstance();
                        c.setTime(shown);
                        hour = c.get(Calendar.HOUR_OF_DAY); // 小时
                        minute = c.get(Calendar.MINUTE);// 分钟

                        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                                endtime.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                            }
                        }, hour, minute, true).show();
                        break;
                }
            }
        };
        startdate.setOnClickListener(pickerClickListener);
        starttime.setOnClickListener(pickerClickListener);
        enddate.setOnClickListener(pickerClickListener);
        endtime.setOnClickListener(pickerClickListener);
        Button cancelbutton = (Button) contentView.findViewById(R.id.dialog_alert_negative_button);
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        //按键监听
        Button okbutton = (Button) contentView.findViewById(R.id.dialog_alert_positive_button);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ends are parsed from the button texts at the moment of the tap, so whatever
                // the pickers last wrote is used.
                Date std = getDateTimeByString(startdate.getText() + " " + starttime.getText());
                Date etd = getDateTimeByString(enddate.getText() + " " + endtime.getText());
                // Equal times are rejected too. A start of 10:00 and an end of 10:00 on the same
                // day raise the error and leave the dialog open.
                if (std.getTime() >= etd.getTime()) {

                    new ErrorDialog.Builder()
                            .title("错误")
                            .content("选择时间段不正确！")
                            .positiveButton("OK", null)
                            .show(fragmentManager);

                    return;
                }
                // Flag 1 is the default whenever the checked id is neither flag_0 nor flag_2,
                // including the case where no button is checked (id -1).
                int flagtype = 1;
                switch (flagtypegroup.getCheckedRadioButtonId()) {
                    case R.id.flag_0:
                        flagtype = 0;
                        break;
                    case R.id.flag_2:
                        flagtype = 2;
                        break;
                }
                // The dialog itself is passed on so the task can dismiss it once records exist.
                getHistoryData(mDialog, std, etd, flagtype);
            }
        });
        // Back and outside taps also close it, so the user can abandon a choice without running a
        // query.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(contentView,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        mDialog.getWindow().setWindowAnimations(R.style.customchoice_dialog_animation);
        mDialog.show();
    }

    /**
     * Returns the cached id, otherwise reads "carid" from the arguments. A missing key caches
     * null, so later calls read the arguments again.
     */
    private String getcurcarid() {
        if (cur_carid != null) {
            return cur_carid;
        }
        String carid = null;
        Bundle args = getArguments();
        if (args != null) {
            carid = args.getString("carid");
            cur_carid = carid;
        }
        return carid;
    }

    private String getcurcarnumber() {
        if (cur_carnumber != null) {
            return cur_carnumber;
        }
        String carnumber = null;
        Bundle args = getArguments();
        if (args != null) {
            carnumber = args.getString("carnumber");
            cur_carnumber = carnumber;
        }
        return carnumber;
    }

    /**
     * Hands a result code to handler so it is processed on the handler's thread. The worker calls
     * it with 401.
     */
    private void sendMessage(int resultCode) {
        Message message = new Message();
        message.what = resultCode;
        handler.sendMessage(message);
    }

    /**
     * Shows a loading dialog, builds the request in UTC, wipes the previous track and starts an
     * AsyncTask that downloads and draws the records. The selection dialog is passed in and closed
     * from the task when drawing begins.
     */
    private void getHistoryData(final Dialog operationdialog, Date std, Date etd, int flagtype) {
        final BaseDialog loadingdialog = new LoadingDialog.Builder()
                .title(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_LoadingDialog_Title))
                .content(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_LoadingDialog_Content))
                .show(fragmentManager);

        showDialog(loadingdialog);

        final GetCarGpsLog requestdata = new GetCarGpsLog();
        requestdata.setCarid(getcurcarid());
        // Times are sent to the minute with the seconds fixed: start gets 00 and end gets 59, so
        // the whole end minute is included. An end of 09:15 in a zone at UTC+8 produces a string
        // ending in "011559".
        requestdata.setStarttime(getUtcDateTimebyString(std, "yyyyMMddHHmm00"));
        requestdata.setEndtime(getUtcDateTimebyString(etd, "yyyyMMddHHmm59"));
        requestdata.setFlag(Integer.toString(flagtype));

        // The previous track is cleared before the new request, and the range label stays hidden
        // until records arrive. A track still being drawn stops first, so the two cannot mix.
        if (historytask != null) {
            historytask.cancel(false);
        }
        customMapViewStatus.clearActivecarData();

        showdatetime_group.setVisibility(View.INVISIBLE);

        // The labels use the same patterns but in local time, then reparse and reformat for
        // display. An end of 09:15 therefore shows as a date followed by "09:15:59".
        starttimetxt.setText(getDateTimeByString(getDateTimebyString(std, "yyyyMMddHHmm00"), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        endtimetxt.setText(getDateTimeByString(getDateTimebyString(etd, "yyyyMMddHHmm59"), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));

        // doInBackground runs the network call and the drawing loop. The progress calls close the
        // selection dialog and update the loading text on the main thread.
        historytask = new AsyncTask<Void, Object, BaseResponse>() {
            @Override
            protected BaseResponse doInBackground(Void... params) {
                // Starts as a failure with a generic message and a zero count. Any path that never
                // reaches success, including a RetrofitError, is therefore reported as failed.
                BaseResponse response = new BaseResponse();
                response.setStatus(ResultStatus.FAILURE);
                response.setMessage("获取失败!");
                response.setR_flag(0);

                try {
                    // A synchronous call on the worker thread; its parameters come from the
                    // request object built above.
                    GetCarGpsLog.Response res = operationAPI.sync_getcargpslogbyutc(requestdata.getCarid(), requestdata.getFlag(), requestdata.getStarttime(), requestdata.getEndtime());
                    if (res.isSuccess()) {
                        response.setStatus(ResultStatus.SUCCESS);
                        response.setMessage(res.getMessage());
                        int size = res.getCargpsloglist().size();
                        // R_flag carries the record count. onPostExecute uses it to tell an empty
                        // result from a drawn one.
                        response.setR_flag(size);
                        if (size > 0) {
                            GetCarGpsLogItem logitem;
                            DecimalFormat df = new DecimalFormat("0");
                            // A progress call with no arguments has length 0, which makes
                            // onProgressUpdate dismiss the selection dialog before the first point
                            // is drawn.
                            publishProgress();
                            for (int i = 0; i < size; i++) {
                                logitem = res.getCargpsloglist().get(i);
                                // Two values, so onProgressUpdate writes the text into the loading
                                // dialog. The percent is (i+1)/size*100 formatted with no
                                // decimals: record 50 of 200 shows 25%.
                                publishProgress(1, "轨迹绘制中...\n" + df.format(((float) (i + 1) / size) * 100) + "%");
                                // Only the final record passes islast = true. That makes it bypass
                                // the distance filter and get the end marker. Each point is drawn
                                // under the lock that clearActivecarData takes on the main thread.
                                synchronized (customMapViewStatus.activecar_marker_overlaylist_data_locker) {
                                    // Cancelling stops the loop, but the result still reports the
                                    // full count. A cancelled AsyncTask calls onCancelled instead
                                    // of onPostExecute, so that result is never shown.
                                    if (isCancelled()) {
                                        break;
                                    }
                                    drawCarHistoryPolyline(logitem, i == (size - 1));
                                }
                            }

                        }
                    } else {
                        response.setMessage(res.getMessage());
                    }

                } catch (RetrofitError error) {
                    // Failures default to Constants.RequestResultError. Statuses 401 and 400
                    // replace it with localized texts, and 401 also signals the handler so a
                    // NetWorkErrorEvent goes on the bus. Errors without an HTTP response keep the
                    // default.
                    String message = Constants.RequestResultError;
                    Response r = error.getResponse();
                    if (r != null) {
                        switch (r.getStatus()) {
                            case 401:
                                message = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                                sendMessage(401);
                                break;
                            case 400:
                                message = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultBadRequest);
                                break;
                        }
                    }
                    response.setMessage(message);
                    Log.v(TAG, "getData Error => " + error.getMessage());
                }

                return response;
            }




            @Override
            protected void onPostExecute(BaseResponse result) {
                super.onPostExecute(result);
                // Closes the loading dialog opened through showDialog before any result dialog
                // appears.
                hideShowDialog();
                // On failure the selection dialog is still open, so the error appears over it and
                // the user can pick again.
                if (!result.isSuccess()) {

                    new ErrorDialog.Builder()
                            .title("错误")
                            .content(result.getMessage())
                            .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_YES), null)
                            .show(fragmentManager);
                } else {
                    // Success with zero records shows an info dialog. The selection dialog stays
                    // open and the range labels remain hidden.
                    if (result.getR_flag() <= 0) {

                        new InfoDialog.Builder()
                                .title("提示")
                                .content("记录为空")
                                .positiveButton(PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_YES), null)
                                .show(fragmentManager);

                    } else {
                        // Records were drawn, so the selection dialog closes and the range labels
                        // set in getHistoryData become visible.
                        operationdialog.dismiss();
                        showdatetime_group.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected void onProgressUpdate(Object... values) {
                super.onProgressUpdate(values);
                // The payload length picks the action: 0 closes the selection dialog, and 2
                // carries a progress text in values[1].
                if (values.length == 0) {
                    operationdialog.dismiss();
                } else if (values.length == 2) {
                    // The loading dialog's view can be null, in which case the text update is
                    // skipped.
                    View loadingview = loadingdialog.getView();
                    if (loadingview != null) {
                        TextView contentview = (TextView) loadingview.findViewById(R.id.dialog_alert_content);
                        contentview.setText((String) values[1]);
                    }
                }
            }
        }.execute();

    }

    @Subscribe
    public void onReceiveGetCarAddressInfoEvent(ReceiveGetCarAddressInfoEvent event) {
        // Only replies whose destination names this fragment's class are handled.
        // sendGeocoderAddressMessage sets that name as both source and destination.
        if (!PublicClass.isHaveDestination(event.getSendData().getData_Destination(), Module_History_Fragment.class.getSimpleName())) {
            return;
        }

        GetCarAddressInfoItem getCarAddressInfoItem = event.getSendData();
        Log.v(TAG, "接收数据：carid:" + getCarAddressInfoItem.getCar_ID() + " address:" + getCarAddressInfoItem.getAddress() + " commandstr:" + getCarAddressInfoItem.getCommandStr());

        CarMarkerType sourceType = getCarAddressInfoItem.getSourceType();

        String carid = Integer.toString(getCarAddressInfoItem.getCar_ID());
        int itemposition = getCarAddressInfoItem.getItemPosition();
        // Replies are used only for track markers of the currently active car; the reply's
        // position indexes the marker data list.
        if (sourceType == CarMarkerType.CarTrack) {
            if (carid.equalsIgnoreCase(customMapViewStatus.getActivecarid())) {
                synchronized (customMapViewStatus.activecar_marker_overlaylist_data_locker) {
                    // A new query may have emptied the list since the request was sent.
                    CarListsItem carinfo = itemposition < customMapViewStatus.getActivecar_marker_overlaylist_data().size() ? customMapViewStatus.getActivecar_marker_overlaylist_data().get(itemposition) : null;
                    if (carinfo == null) {
                        return;
                    }
                    // The address and status are stored on the list item, so reopening that marker
                    // later shows them without another request.
                    carinfo.setAddress(getCarAddressInfoItem.getAddress());
                    carinfo.setOperation_Status(getCarAddressInfoItem.getCommandStr());
                    // Redraws only while a window is open, since closeInfoWindow clears the last
                    // shown marker.
                    Marker marker = customMapViewStatus.getLast_showmarker();
                    if (marker != null) {
                        refreshInfoWindow(marker, carinfo.clone(), sourceType);
                    }
                }
            }
        }

    }

    /**
     * Redraws the open window from a reply. The reply's car must match the marker's car_id, and
     * the source type must fit the marker type: "1" and "2" accept Normal, "3" accepts CarTrack.
     * Any other combination leaves the window unchanged.
     */
    private void refreshInfoWindow(Marker marker, CarListsItem carinfo, CarMarkerType sourceType) {

        String marker_type_str = (String) marker.getExtraInfo().get("marker_type");
        String carid=Integer.toString(carinfo.getCar_ID());
        String markerinfo_carid=(String)marker.getExtraInfo().get("car_id");
        if(!carid.equalsIgnoreCase(markerinfo_carid)){
            //非法更新
            return;
        }
        if (marker_type_str.equalsIgnoreCase("1") || marker_type_str.equalsIgnoreCase("2")) {
            //普通标注或属于组标注
            if (sourceType != CarMarkerType.Normal) {
                return;
            }
            updateCarInfoWindowRootView(marker, carinfo, CarMarkerType.Normal);
        } else if (marker_type_str.equalsIgnoreCase("3")) {
            //轨迹标注
            if (sourceType != CarMarkerType.CarTrack) {
                return;
            }
            updateCarInfoWindowRootView(marker, carinfo, CarMarkerType.CarTrack);
        }
    }


    private void setActiveCarId(String activecarid) {
        // A blank id, or one that differs from the current one (ignoring case), clears all drawn
        // track data and sets the new id; a non-blank id also becomes the info-window car. Passing
        // the current id again changes nothing and keeps the track.
        if (Strings.isBlank(activecarid) || !activecarid.equalsIgnoreCase(customMapViewStatus.getActivecarid())) {
            customMapViewStatus.setActivecarid(null);
            customMapViewStatus.clearActivecarData();
            customMapViewStatus.setActivecarid(activecarid);
            if (!Strings.isBlank(activecarid)) {
                setCurrentInfoWindowCarId(activecarid);
            }
        }
    }

    private void setCurrentInfoWindowCarId(String carid) {
        // A blank id is always stored, which clears the value. A non-blank one is stored only when
        // it differs, ignoring case.
        if (Strings.isBlank(carid) || !carid.equalsIgnoreCase(customMapViewStatus.getCurrentinfowindowcarid())) {
            customMapViewStatus.setCurrentinfowindowcarid(carid);
        }
    }

    /**
     * 历史数据地图绘制
     *
     * @param item
     * @param islast
     */
    private void drawCarHistoryPolyline(GetCarGpsLogItem item, boolean islast) {
        LatLng latlng = new LatLng(item.getLatitude(), item.getLongitude());
        //坐标转换
        latlng = PublicClass.coordinate_Converter_GPS(latlng);
        CarListsItem car_info = converter_GetCarGpsLogItem(item);
        // New records start with no address or status, so the info window shows its loading text
        // until a geocoder reply fills them in.
        car_info.setAddress(null);
        car_info.setOperation_Status(null);
        drawActiveCarPolyline(latlng, car_info, islast);
    }

    private CarListsItem converter_GetCarGpsLogItem(GetCarGpsLogItem item) {
        CarListsItem car = new CarListsItem();
        // The record's MobileID becomes the car id, and the plate comes from the fragment
        // arguments, not from the record.
        car.setCar_ID(item.getMobileID());
        car.setMobile_VehicleRegistration(getcurcarnumber());
        car.setGpsTime(item.getGpsTime());
        car.setRecvTime(item.getRecvTime());
        // The boolean validity is stored as 1 or 0.
        car.setGpsValid(item.isGpsValid() ? 1 : 0);
        car.setGpsState(item.getGpsState());
        car.setUserStatu(item.getUserStatu());
        car.setLatitude(item.getLatitude());
        car.setLongitude(item.getLongitude());
        car.setHead(item.getHead());
        car.setSpeed(item.getSpeed());
        car.setFlag(item.getFlag());
        car.setMileages(item.getMileages());
        car.setOilcapacity(item.getOilcapacity());
        car.setTemperature(item.getTemperature());
        return car;
    }

    private boolean sendGeocoderAddressMessage(CarListsItem item, CarMarkerType carMarkerType, int itemposition) {

        // PublicClass.isNeedUpdateAddress decides, from the stored address and GPS time, whether
        // to ask. When it returns false nothing is posted, and the caller leaves the address text
        // as it is.
        if (!PublicClass.isNeedUpdateAddress(item.getAddress(), item.getGpsTime())) {
            return false;
        }
        GetCarAddressInfoItem getCarAddressInfoItem = convert_CarListsItem(item);
        // Source and destination are both this class's simple name, which is what
        // onReceiveGetCarAddressInfoEvent checks on the reply.
        getCarAddressInfoItem.setData_Source(Module_History_Fragment.class.getSimpleName());
        getCarAddressInfoItem.setData_Destination(Module_History_Fragment.class.getSimpleName());
        getCarAddressInfoItem.setSourceType(carMarkerType);
        // The list position travels with the request so the reply can find the item again; it
        // overrides the -1 set in convert_CarListsItem.
        getCarAddressInfoItem.setItemPosition(itemposition);
        SendGetCarAddressInfoEvent event = new SendGetCarAddressInfoEvent();
        event.setSendData(getCarAddressInfoItem);
        bus.post(event);

        return true;
    }

    private GetCarAddressInfoItem convert_CarListsItem(CarListsItem item) {
        GetCarAddressInfoItem getCarAddressInfoItem = new GetCarAddressInfoItem();
        getCarAddressInfoItem.setCar_ID(item.getCar_ID());
        getCarAddressInfoItem.setGpsTime(item.getGpsTime());
        getCarAddressInfoItem.setLongitude(item.getLongitude());
        getCarAddressInfoItem.setLatitude(item.getLatitude());
        getCarAddressInfoItem.setGpsValid(item.getGpsValid());
        // Default for requests not tied to a track list position; sendGeocoderAddressMessage
        // overwrites it.
        getCarAddressInfoItem.setItemPosition(-1);
        return getCarAddressInfoItem;
    }

    /**
     * 根据坐标更新车标注的位置
     *
     * @param latlng
     * @param carinfo
     */
    private void drawActiveCarPolyline(LatLng latlng, CarListsItem carinfo, boolean islast) {
        // Distance filter: once at least two points are kept, a point that is not the last is
        // dropped if it lies within the polyline minimum distance of the last kept point. The
        // first two points and the final one always pass. With a minimum of 10 m, a point 6 m from
        // the previous kept one is skipped.
        if (customMapViewStatus.getActivecar_positionlist().size() > 1 && !islast
                && DistanceUtil.getDistance(customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 1), latlng)
                <= customMapViewStatus.getActivecar_polyline_overlaylist_mindistance()) {
            return;
        }

        // Only kept points enter the position list, so the size-based rules below count kept
        // points, not records.
        customMapViewStatus.getActivecar_positionlist().add(latlng);
        OverlayOptions options = null;
        // First kept point: the map is centred there and the start marker (last argument 1) is
        // added.
        if (customMapViewStatus.getActivecar_positionlist().size() <= 1) {
            setCenterPosition(latlng);
            //进出点
            int idx = customMapViewStatus.getActivecar_marker_overlaylist_data().size();
            options = PublicClass.generateActiveCarMarker(getActivity(), Integer.toString(carinfo.getCar_ID()), latlng, 0f, idx, 1);
            Overlay marker = mapview.getMap().addOverlay(options);
            customMapViewStatus.getActivecar_marker_overlaylist().add(marker);

            synchronized (customMapViewStatus.activecar_marker_overlaylist_data_locker) {
                customMapViewStatus.getActivecar_marker_overlaylist_data().add(carinfo);
            }
        } else {
            // Each later point adds one two-point polyline from the previous kept point, drawn
            // dotted, arrow-textured and 15 wide, instead of extending a single line.
            LatLng prelatlng = customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 2);
            LatLng postlatlng = customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 1);
            List<LatLng> tracklist = new ArrayList<LatLng>();
            tracklist.add(prelatlng);
            tracklist.add(postlatlng);

            //已走轨迹
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.my_icon_road_green_arrow);
            options = new PolylineOptions().width(15).points(tracklist).customTexture(icon).dottedLine(true);
            Overlay overlay = mapview.getMap().addOverlay(options);
            customMapViewStatus.getActivecar_polyline_overlaylist().add(overlay);

            // The final record gets the end marker (type 2), and the map recentres on it.
            if (islast) {
                setCenterPosition(latlng);
                //进出点
                int idx = customMapViewStatus.getActivecar_marker_overlaylist_data().size();
                options = PublicClass.generateActiveCarMarker(getActivity(), Integer.toString(carinfo.getCar_ID()), latlng, 0f, idx, 2);
                Overlay marker = mapview.getMap().addOverlay(options);
                customMapViewStatus.getActivecar_marker_overlaylist().add(marker);

                synchronized (customMapViewStatus.activecar_marker_overlaylist_data_locker) {
                    customMapViewStatus.getActivecar_marker_overlaylist_data().add(carinfo);
                }
            } else if (customMapViewStatus.getActivecar_positionlist().size() % customMapViewStatus.getActivecar_marker_overlaylist_drawcount() == 0) {
                 //判断是否是同一个点，如果不是才绘制覆盖物

                if (DistanceUtil.getDistance(postlatlng, customMapViewStatus.getActivecar_positionlist().get(customMapViewStatus.getActivecar_positionlist().size() - 3))
                        > customMapViewStatus.getActivecar_marker_overlaylist_mindistance()) {
                    // The distance is measured from the point two kept positions back. A marker
                    // appears only if the car moved beyond the marker minimum distance over the
                    // last two segments.
                    int idx = customMapViewStatus.getActivecar_marker_overlaylist_data().size();
                    options = PublicClass.generateActiveCarMarker(getActivity(), Integer.toString(carinfo.getCar_ID()), latlng, 0f, idx, 0);
                    Overlay marker = mapview.getMap().addOverlay(options);
                    customMapViewStatus.getActivecar_marker_overlaylist().add(marker);

                    synchronized (customMapViewStatus.activecar_marker_overlaylist_data_locker) {
                        customMapViewStatus.getActivecar_marker_overlaylist_data().add(carinfo);
                    }
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any open window closes first, so tapping a marker that is not a track marker just closes
        // it.
        closeInfoWindow(true);

        String marker_type_str = (String) marker.getExtraInfo().get("marker_type");
        CarListsItem item = null;

        // Only track markers ("3") open a window; the click is consumed in every case by returning
        // true.
        if (marker_type_str.equalsIgnoreCase("3")) {
            //点击轨迹Marker，显示Info
            int marker_recno = (Integer) marker.getExtraInfo().get("marker_recno");
            synchronized (customMapViewStatus.activecar_marker_overlaylist_data_locker) {
                // marker_recno indexes the data list filled in drawActiveCarPolyline. It is read
                // under the lock because the drawing task may still be appending.
                item = customMapViewStatus.getActivecar_marker_overlaylist_data().get(marker_recno);
            }
            setCurrentInfoWindowCarId(null);
            updateCarInfoWindowRootView(marker, item, CarMarkerType.CarTrack);
            // The window shows what is stored first, then the address is requested; the reply
            // comes back with marker_recno as its position.
            sendGeocoderAddressMessage(item, CarMarkerType.CarTrack, marker_recno);
        }
        return true;
    }

    /**
     * 更新InfoWindowRootView
     */
    private void updateCarInfoWindowRootView(Marker marker, CarListsItem item, CarMarkerType carMarkerType) {
        if (item == null) {
            return;
        }

        final String carid = Integer.toString(item.getCar_ID());

        Object marker_recno_obj=marker.getExtraInfo().get("marker_recno");
        // A marker without marker_recno gives -1.
        final int itemposition = marker_recno_obj==null?-1:(Integer)marker_recno_obj;
        String markercarid=(String)marker.getExtraInfo().get("car_id");
        // The window is built only when the item's car matches the marker's car_id.
        if(!carid.equalsIgnoreCase(markercarid)){
            return;
        }

        // Remembered so that an address reply can redraw this window.
        customMapViewStatus.setLast_showmarker(marker);

        View mcarInfoWindowRootView = null;
        // A new window view is inflated when carInfoWindowRootView holds none. The listeners below
        // are set again on every call, so the view's handlers always refer to the current item.
        if (carInfoWindowRootView == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
            mcarInfoWindowRootView = inflater.inflate(R.layout.main_map_custom_infowindow, null).findViewById(R.id.main_map_custom_infowindow_root);
        } else {
            mcarInfoWindowRootView = carInfoWindowRootView;
        }
        ImageButton closebtn = (ImageButton) mcarInfoWindowRootView.findViewById(R.id.closebtn);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInfoWindow(true);
            }
        });

        TextView titletext = (TextView) mcarInfoWindowRootView.findViewById(R.id.titletext);
        titletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInfoWindow(true);
            }
        });

        ImageButton morebtn = (ImageButton) mcarInfoWindowRootView.findViewById(R.id.morebtn);
        morebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Posts ShowActivityEvent type 1 with this fragment as the target, carrying the
                // item's car id and plate.
                bundle.putString("targetname", Module_History_Fragment.class.getName());
                bundle.putString("carid", Integer.toString(item.getCar_ID()));
                bundle.putString("carnumber", item.getMobile_VehicleRegistration());
                bus.post(new ShowActivityEvent(1, bundle));
            }
        });

        ImageButton func_more = (ImageButton) mcarInfoWindowRootView.findViewById(R.id.func_more);
        func_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the root path, then the more path, then "/carid/" and the car id; it
                // is opened through OpenWindowsEvent type 1.
                String url = PublicClass.getSystemRootPathUrl(getActivity())
                        + PublicClass.getSystemMorePathUrl(getActivity()) + "/carid/" + Integer.toString(item.getCar_ID());
                Bundle bundle = new Bundle();
                bundle.putString("carid", Integer.toString(item.getCar_ID()));
                bundle.putString("carnumber", item.getMobile_VehicleRegistration());
                bundle.putString("openurl", url);
                bus.post(new OpenWindowsEvent(1, bundle));
            }
        });

        ImageButton func_gpslog = (ImageButton) mcarInfoWindowRootView.findViewById(R.id.func_gpslog);
        func_gpslog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("targetname", Module_History_Fragment.class.getName());
                bundle.putString("carid", Integer.toString(item.getCar_ID()));
                bundle.putString("carnumber", item.getMobile_VehicleRegistration());
                bus.post(new ShowActivityEvent(1, bundle));
            }
        });

        ImageButton panorbtn = (ImageButton) mcarInfoWindowRootView.findViewById(R.id.panorbtn);
        panorbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panorama events use type 0 and carry the clicked record's raw coordinates,
                // heading and formatted GPS time, plus the marker type value.
                Bundle bundle = new Bundle();
                bundle.putString("targetname", Module_Panorama_Fragment.class.getName());
                bundle.putString("carid", Integer.toString(item.getCar_ID()));
                bundle.putString("carnumber", item.getMobile_VehicleRegistration());
                bundle.putInt("carmarkertype", carMarkerType.getValue());
                bundle.putDouble("longitude",item.getLongitude());
                bundle.putDouble("latitude", item.getLatitude());
                bundle.putInt("head", item.getHead());
                bundle.putString("gpstime", PublicClass.jsonDateFormat(item.getGpsTime(), 0));
                bus.post(new ShowActivityEvent(0, bundle));
            }
        });

        ImageButton func_jiejing = (ImageButton) mcarInfoWindowRootView.findViewById(R.id.func_jiejing);
        func_jiejing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same payload and event as panorbtn.
                Bundle bundle = new Bundle();
                bundle.putString("targetname", Module_Panorama_Fragment.class.getName());
                bundle.putString("carid", Integer.toString(item.getCar_ID()));
                bundle.putString("carnumber", item.getMobile_VehicleRegistration());
                bundle.putInt("carmarkertype", carMarkerType.getValue());
                bundle.putDouble("longitude", item.getLongitude());
                bundle.putDouble("latitude", item.getLatitude());
                bundle.putInt("head", item.getHead());
                bundle.putString("gpstime", PublicClass.jsonDateFormat(item.getGpsTime(), 0));
                bus.post(new ShowActivityEvent(0, bundle));
            }
        });

        TextView carnumber = (TextView) mcarInfoWindowRootView.findViewById(R.id.carnumber);
        TextView speed = (TextView) mcarInfoWindowRootView.findViewById(R.id.speed);
        TextView oilcapacity = (TextView) mcarInfoWindowRootView.findViewById(R.id.oilcapacity);
        TextView gpstime = (TextView) mcarInfoWindowRootView.findViewById(R.id.gpstime);
        TextView gpsstate = (TextView) mcarInfoWindowRootView.findViewById(R.id.gpsstate);
        TextView userstatu = (TextView) mcarInfoWindowRootView.findViewById(R.id.userstatu);
        final TextView address = (TextView) mcarInfoWindowRootView.findViewById(R.id.address);
        TextView systemaddress = (TextView) mcarInfoWindowRootView.findViewById(R.id.systemaddress);

        // The address row is shown, while the system-address row and the row holding func_gpslog
        // are hidden.
        ViewGroup addressgrp = (ViewGroup) address.getParent();
        addressgrp.setVisibility(View.VISIBLE);
        addressgrp = (ViewGroup) systemaddress.getParent();
        addressgrp.setVisibility(View.GONE);
        addressgrp = (ViewGroup) func_gpslog.getParent();
        addressgrp.setVisibility(View.GONE);
        final CheckBox activecheckbox = (CheckBox) mcarInfoWindowRootView.findViewById(R.id.activecheckbox);
        final TextView activecheckboxtext = (TextView) mcarInfoWindowRootView.findViewById(R.id.activecheckbox_text);
        // Ticking makes this car the active one through setActiveCarId. Unticking passes null,
        // which clears the drawn track.
        activecheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                setActiveCarId(checked ? carid : null);
            }
        });
        // The label toggles the checkbox itself, then applies the new state the same way.
        activecheckboxtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup groupview = (ViewGroup) v.getParent();
                CheckBox activecheckbox = (CheckBox) groupview.findViewById(R.id.activecheckbox);
                boolean checked = activecheckbox.isChecked();
                activecheckbox.setChecked(!checked);
                setActiveCarId(!checked ? carid : null);
            }
        });
        // Track windows hide the active-car controls, so their listeners cannot be reached from a
        // track marker.
        if (carMarkerType == CarMarkerType.CarTrack) {
            activecheckbox.setVisibility(View.INVISIBLE);
            activecheckboxtext.setVisibility(View.INVISIBLE);
        } else {
            activecheckbox.setVisibility(View.VISIBLE);
            activecheckboxtext.setVisibility(View.VISIBLE);
        }
        // The checkbox is brought in line with whether this car is the active one.
        if (carid.equalsIgnoreCase(customMapViewStatus.getActivecarid())) {
            if (!activecheckbox.isChecked()) {
                activecheckbox.setChecked(true);
            }
        } else {
            if (activecheckbox.isChecked()) {
                activecheckbox.setChecked(false);
            }
        }

        carnumber.setText(item.getMobile_VehicleRegistration());
        // Tapping the address asks again: track markers pass their list position, other markers
        // pass -1. The text changes to loading only if a request was actually posted.
        View.OnClickListener addressclicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int track_itemposition = carMarkerType == CarMarkerType.CarTrack ? itemposition : -1;
                if (sendGeocoderAddressMessage(item, carMarkerType, track_itemposition)) {
                    address.setText("获取中...");
                    address.setTextColor(getResources().getColor(R.color.blue));
                }
            }
        };
        address.setOnClickListener(addressclicklistener);
        // A blank GPS time means there is no data yet, so every field shows the loading text.
        if (Strings.isBlank(item.getGpsTime())) {
            speed.setText("获取中...");
            oilcapacity.setText("获取中...");
            gpstime.setText("获取中...");
            gpsstate.setText("获取中...");
            userstatu.setText("获取中...");
            address.setText("获取中...");
            address.setTextColor(getResources().getColor(R.color.blue));
            systemaddress.setText("获取中...");
        } else {
            speed.setText(item.getSpeed() + " Km/h");
            oilcapacity.setText(item.getOilcapacity() + " 升");
            gpstime.setText(PublicClass.jsonDateFormat(item.getGpsTime(), 0));
            gpsstate.setText(item.getGpsState());
            userstatu.setText(item.getUserStatu());
            systemaddress.setText(item.getSystemAddress());
            // Three address states: blank shows loading in blue, "ERROR" (case ignored) shows a
            // red prompt to tap for a retry, and anything else is shown in black.
            String addresstext = item.getAddress();
            if (Strings.isBlank(addresstext)) {
                address.setText("获取中...");
                address.setTextColor(getResources().getColor(R.color.blue));
            } else if (addresstext.equalsIgnoreCase("ERROR")) {
                address.setText("获取失败,请 \u201c点击我\u201d 重新获取！");
                address.setTextColor(getResources().getColor(R.color.red));
            } else {
                address.setText(addresstext);
                address.setTextColor(getResources().getColor(R.color.black));
            }
        }
        // The vertical offset is converted from dp to pixels: -42 dp for normal markers, -26 dp
        // for track markers, and 0 for any other type.
        int yoff = 0;

        if (carMarkerType == CarMarkerType.Normal) {
            yoff = ScreenTools.instance(getActivity().getApplicationContext()).dip2px(-42);
        } else if (carMarkerType == CarMarkerType.CarTrack) {
            yoff = ScreenTools.instance(getActivity().getApplicationContext()).dip2px(-26);
        }

        // The window is anchored at the marker's position with that offset, replacing any window
        // already shown.
        InfoWindow infowin = new InfoWindow(mcarInfoWindowRootView, marker.getPosition(), yoff);
        mapview.getMap().showInfoWindow(infowin);
    }

}
