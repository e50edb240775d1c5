/*
 * Draws the monitored cars on a Baidu map and keeps one info window for a single car. The
 * show-car, overlay-update and car-list-update events all call sync_MapOverlayData, which reads
 * the active cars from the local database on a background thread. On the main thread,
 * drawActiveCarsOverlay then matches carshowpositiondic to that result. It may then follow the
 * active car, show a requested car, or refresh the open window. Marker clicks and showCarPosition
 * open the window through showCarInfoWindow, which can post an address request; the reply updates
 * the cached car and the window. The active car, the window's car and the last shown marker live
 * in customMapViewStatus, created in onViewCreated.
 */
package com.cyvetro.zgtgps.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.database.DatabaseUtils;
import com.cyvetro.zgtgps.entity.CustomNavigationItem;
import com.cyvetro.zgtgps.events.MapShowCarPositionEvent;
import com.cyvetro.zgtgps.events.OpenWindowsEvent;
import com.cyvetro.zgtgps.events.ReceiveGetCarAddressInfoEvent;
import com.cyvetro.zgtgps.events.SendGetCarAddressInfoEvent;
import com.cyvetro.zgtgps.events.ShowActivityEvent;
import com.cyvetro.zgtgps.events.UpdateCarListsDataEvent;
import com.cyvetro.zgtgps.events.UpdateMapOverlayEvent;
import com.cyvetro.zgtgps.models.profile.CarLists;
import com.cyvetro.zgtgps.models.profile.CarListsItem;
import com.cyvetro.zgtgps.models.profile.CarMarkerType;
import com.cyvetro.zgtgps.models.profile.CarShowPositionItem;
import com.cyvetro.zgtgps.models.profile.CustomMapViewStatus;
import com.cyvetro.zgtgps.models.profile.GetCarAddressInfoItem;
import com.cyvetro.zgtgps.modules.DaggerMainActivityComponent;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.ScreenTools;
import com.cyvetro.zgtgps.utils.Strings;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 地图界面：显示监控车辆的位置
 */
public class Main_Map_Fragment extends BaseFragment implements HeaderController, BaiduMap.OnMarkerClickListener {

    //region "Annotations"
    @InjectView(R.id.tab_map_mapview)
    MapView mapview;
    //endregion

    //region "private"
    private final static String TAG = "Main_Map_Fragment";
    /**
     * Set in onDetach and cleared again in onCreate.
     */
    private boolean fragment_exited = false;
    /**
     * Zoom level applied once when the map finishes loading; the map is then re-centered at
     * whatever zoom the map reports afterwards.
     */
    private int initmaplevel = 13;
    /**
     * Inflated on the first window and then reused for every car; each showing replaces all of its
     * click listeners and texts.
     */
    private View carInfoWindowRootView = null;
    /**
     * Holds the active car id, the window's car id and the last shown marker. It is created in
     * onViewCreated, and onDestroy and every drawing or window method read it without a null
     * check.
     */
    private CustomMapViewStatus customMapViewStatus = null;
    /**
     * The monitored cars drawn on the map, keyed by car id. Markers are looked up here by the
     * "car_id" of their extra info.
     */
    private Map<String, CarShowPositionItem> carshowpositiondic = new HashMap<String, CarShowPositionItem>();
    /**
     * The car asked for by MapShowCarPositionEvent. It is shown after the next drawing, so a car
     * asked for before its data is loaded is shown too.
     */
    private String cur_showcarid = null;
    //endregion

    @Inject
    DataStore dataStore;

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    static Main_Map_Fragment newInstance() {
        return new Main_Map_Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared so that database results which finish after a new onCreate are drawn again.
        fragment_exited = false;
    }

    @Override
    public void onDestroy() {
        // The markers are taken off the map before the map view goes.
        for (CarShowPositionItem item : carshowpositiondic.values()) {
            item.clearAll();
        }
        carshowpositiondic.clear();
        // Relies on onViewCreated having created customMapViewStatus.
        customMapViewStatus.clearActivecarData();
        mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view's lifecycle follows the fragment's: resumed after super here, paused before
        // super in onPause.
        mapview.onResume();
    }

    @Override
    public void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void injectObjects() {
        // A new component is built on each call; it supplies dataStore, whose email the background
        // database query reads.
        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the listeners and the first sync, since both read it.
        customMapViewStatus = new CustomMapViewStatus();

        // Marker clicks come back to onMarkerClick, which opens the window for the clicked car.
        mapview.getMap().setOnMarkerClickListener(this);
        // Once the map has loaded, it zooms to initmaplevel and centers at the resulting zoom: on
        // the car whose window is already open (a car asked for before the map loaded), else on
        // the default point.
        mapview.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setMapZoom(initmaplevel);
                Marker marker = customMapViewStatus.getLast_showmarker();
                LatLng latlng = marker != null ? marker.getPosition() : new LatLng(PublicClass.map_init_latitude, PublicClass.map_init_longitude);
                // The zoom is read back from the map after setMapZoom, so the centering keeps the
                // zoom that was just applied.
                setCenterPosition(latlng, mapview.getMap().getMapStatus().zoom);
            }
        });

        //读取监控车辆并绘制
        sync_MapOverlayData();
    }

    /**
     * 将地图中心移动至某一指定点
     *
     * @param latlng:目标点的坐标
     * @param zoom：缩放级别
     */
    private void setCenterPosition(LatLng latlng, float zoom) {
        // Sets target and zoom together in one status update.
        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latlng).zoom(zoom).build());
        mapview.getMap().setMapStatus(mapstatus);
    }

    /**
     * 将地图中心移动至某一指定点
     *
     * @param latlng:目标点的坐标
     */
    private void setCenterPosition(LatLng latlng) {
        // Only the target is put on the builder; this overload is used when following the active
        // car and when showing a car.
        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latlng).build());
        mapview.getMap().setMapStatus(mapstatus);
    }

    /*
     * 将地图缩放至指定级别
     *
     * @param mapLevel 指定级别
     */
    private void setMapZoom(float mapLevel) {
        // Only the zoom is put on the builder; the target is not set here.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(mapLevel).build());
        mapview.getMap().setMapStatus(msu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_map_fragment;
    }

    @Override
    public CharSequence getTitleHeaderString() {
        return "地图";
    }

    @Override
    public CharSequence getTitleContentString() {
        return null;
    }

    @Override
    public List<CustomNavigationItem> getNavigationItem() {
        return null;
    }

    @Override
    public boolean isHideNavigationContainer() {
        return false;
    }

    @Override
    public boolean isHideBottomGroup() {
        // The map is home page 3.
        return PublicClass.getSystemHomePageStatus(getActivity(), 3) == 1;
    }

    /*
    * 界面是否退出
    */
    private boolean isexited() {
        // Checked in onPostExecute, so a query that finishes after onDetach does not touch the
        // map.
        return fragment_exited;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Set after super.onDetach; any background query still running sees it when it finishes.
        fragment_exited = true;
    }

    /**
     * 显示车辆位置：切换到地图后，定位到该车并弹出其信息窗口
     */
    @Subscribe
    public void onMapShowCarPositionEvent(MapShowCarPositionEvent event) {
        Log.v(TAG, "onMapShowCarPositionEvent execute carid:" + event.getCar_ID());
        cur_showcarid = event.getCar_ID();
        // The data is always reloaded, so the car is shown with fresh data even if its marker is
        // already drawn.
        sync_MapOverlayData();
    }

    /**
     * 监控车辆变更后，更新地图车辆覆盖物
     */
    @Subscribe
    public void onUpdateMapOverlayEvent(UpdateMapOverlayEvent event) {
        Log.v(TAG, "onUpdateMapOverlayEvent execute");
        sync_MapOverlayData();
    }

    /**
     * Type 1 follows a position poll and type 2 an address update; both are read again from the
     * database. Type 0 (no data) and 1000 (a list search) do not concern the map.
     */
    @Subscribe
    public void onUpdateCarListsDataEvent(UpdateCarListsDataEvent event) {
        Log.v(TAG, "onUpdateCarListsDataEvent execute");
        if (event.getUpdatetype() == 1 || event.getUpdatetype() == 2) {
            sync_MapOverlayData();
        }
    }

    @Subscribe
    public void onReceiveGetCarAddressInfoEvent(ReceiveGetCarAddressInfoEvent event) {
        // The event bus is shared, so replies not addressed to this class's simple name are
        // ignored.
        if (!PublicClass.isHaveDestination(event.getSendData().getData_Destination(), Main_Map_Fragment.class.getSimpleName())) {
            return;
        }

        // The same payload is read again after the destination check.
        GetCarAddressInfoItem getCarAddressInfoItem = event.getSendData();
        Log.v(TAG, "接收数据：carid:" + getCarAddressInfoItem.getCar_ID() + " address:" + getCarAddressInfoItem.getAddress() + " commandstr:" + getCarAddressInfoItem.getCommandStr());

        // Only replies for normal car markers are applied here; sendGeocoderAddressMessage always
        // sends that type.
        if (getCarAddressInfoItem.getSourceType() != CarMarkerType.Normal) {
            return;
        }
        // The int car id becomes the map key, as in drawActiveCarsOverlay: id 42 gives "42".
        String carid = Integer.toString(getCarAddressInfoItem.getCar_ID());
        CarShowPositionItem showitem = carshowpositiondic.get(carid);
        // A reply for a car that is no longer drawn is dropped.
        if (showitem == null) {
            return;
        }
        CarListsItem carinfo = showitem.getCardata();
        // The cached item is changed in place. The next drawing replaces it with the item read
        // from the database.
        carinfo.setAddress(getCarAddressInfoItem.getAddress());
        carinfo.setOperation_Status(getCarAddressInfoItem.getCommandStr());
        // Only the window that is open for this car is refreshed.
        Marker marker = customMapViewStatus.getLast_showmarker();
        if (marker != null && carid.equalsIgnoreCase(customMapViewStatus.getCurrentinfowindowcarid())) {
            updateCarInfoWindowRootView(marker, carinfo.clone());
        }
    }

    /**
     * 从数据库读取监控车辆的位置，然后在地图上绘制
     */
    private void sync_MapOverlayData() {
        // Each call starts its own task, and each result redraws the whole set from that result.
        new AsyncTask<Void, Object, CarLists.Response>() {
            @Override
            protected CarLists.Response doInBackground(Void... params) {
                // This is a synchronous query and runs on the AsyncTask background thread.
                return DatabaseUtils.instance().local_sync_GetActiveCarLists_GpsInfo(dataStore.getEmail());
            }

            @Override
            protected void onPostExecute(CarLists.Response response) {
                super.onPostExecute(response);
                // A failed query leaves the markers and window as they were.
                if (isexited() || !response.isSuccess()) {
                    return;
                }
                // onPostExecute runs on the main thread, so the map and views can be changed here.
                drawActiveCarsOverlay(response.getCarlistdic());
            }
        }.execute();
    }

    /**
     * 绘制监控车辆覆盖物
     * Cars that are no longer monitored, or have no position, lose their marker. A car already
     * drawn keeps its marker, which is moved, so an open info window stays bound to it.
     */
    private void drawActiveCarsOverlay(Map<String, CarListsItem> carlistdic) {
        // An explicit iterator is used so entries can be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, CarShowPositionItem>> iterator = carshowpositiondic.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CarShowPositionItem> entry = iterator.next();
            CarListsItem item = carlistdic.get(entry.getKey());
            // Example: car "7" is drawn, but the new result has no "7", or "7" has a blank GPS
            // time. Its marker is cleared and its entry removed.
            if (item == null || Strings.isBlank(item.getGpsTime())) {
                entry.getValue().clearAll();
                iterator.remove();
            }
        }

        for (CarListsItem item : carlistdic.values()) {
            // A car with no GPS time never gets a marker, matching the removal rule above.
            if (Strings.isBlank(item.getGpsTime())) {
                continue;
            }
            String carid = Integer.toString(item.getCar_ID());
            LatLng latlng = new LatLng(item.getLatitude(), item.getLongitude());
            //坐标转换
            latlng = PublicClass.coordinate_Converter_GPS(latlng);
            CarShowPositionItem showitem = carshowpositiondic.get(carid);
            if (showitem == null) {
                showitem = new CarShowPositionItem();
                // The marker options receive the count before this car is added: with three cars
                // drawn, the new one gets 3.
                MarkerOptions options = (MarkerOptions) PublicClass.generateActiveCarMarker(getActivity(), carid, latlng, getCarRotate(item), carshowpositiondic.size(), 1);
                showitem.setCarimage(options);
                // The overlay that addOverlay returns is kept, so later drawings move this marker
                // rather than add another.
                showitem.setCarimage_overlay(mapview.getMap().addOverlay(options));
                carshowpositiondic.put(carid, showitem);
            } else {
                // An existing marker is moved and turned in place, so the Marker the window holds
                // stays valid.
                Marker marker = (Marker) showitem.getCarimage_overlay();
                marker.setPosition(latlng);
                marker.setRotate(getCarRotate(item));
            }
            // Every drawn car gets the item just read, replacing any address written in place by
            // the reply handler.
            showitem.setCardata(item);
        }

        // The active car is followed while autotrack is on. It stops being active once it is no
        // longer drawn.
        String activecarid = customMapViewStatus.getActivecarid();
        if (!Strings.isBlank(activecarid)) {
            CarShowPositionItem activeitem = carshowpositiondic.get(activecarid);
            if (activeitem == null) {
                // A blank id clears the active car's data and leaves the window's car id
                // untouched.
                setActiveCarId(null);
            } else if (customMapViewStatus.isAutotrack()) {
                // Only the target changes, so following the car does not set a zoom.
                setCenterPosition(((Marker) activeitem.getCarimage_overlay()).getPosition());
            }
        }

        if (cur_showcarid != null) {
            String carid = cur_showcarid;
            // Cleared before use, so a request is handled once even when the car is not drawn and
            // showCarPosition returns early.
            cur_showcarid = null;
            showCarPosition(carid);
        } else if (customMapViewStatus.getLast_showmarker() != null) {
            // The open window is redrawn with the new data at its car's new position, or closed
            // when its car is gone.
            String carid = customMapViewStatus.getCurrentinfowindowcarid();
            CarShowPositionItem showitem = carid == null ? null : carshowpositiondic.get(carid);
            if (showitem == null) {
                closeInfoWindow();
            } else {
                // The window is rebuilt at the marker's new position with this drawing's item.
                updateCarInfoWindowRootView((Marker) showitem.getCarimage_overlay(), showitem.getCardata().clone());
            }
        }
    }

    /**
     * GPS heading is clockwise from north, while a marker is rotated counter-clockwise.
     */
    private float getCarRotate(CarListsItem item) {
        // Example: a heading of 90 gives a rotation of 270, and a heading of 0 gives 360, which
        // points the same way as 0.
        return 360 - item.getHead();
    }

    /**
     * 定位到指定车辆并显示其信息窗口
     */
    private void showCarPosition(String carid) {
        CarShowPositionItem showitem = carshowpositiondic.get(carid);
        // A car that is not monitored or has no position yet is not on the map.
        if (showitem == null) {
            return;
        }
        Marker marker = (Marker) showitem.getCarimage_overlay();
        // The map is centered first, then any old window is closed, which clears its car id and
        // marker, and only then is the new one opened.
        setCenterPosition(marker.getPosition());
        closeInfoWindow();
        showCarInfoWindow(marker, showitem.getCardata());
    }

    /*
     * 关闭信息窗口
     */
    private void closeInfoWindow() {
        // A null id is always written, so after closing no window car id remains; last_showmarker
        // is also cleared, so later drawings skip the refresh.
        setCurrentInfoWindowCarId(null);
        mapview.getMap().hideInfoWindow();
        customMapViewStatus.setLast_showmarker(null);
    }

    /**
     * Any open window is closed first. Every click is consumed by returning true.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        closeInfoWindow();

        // Markers are matched to cars through the "car_id" string in their extra info; an id not
        // in the map opens no window.
        String carid = (String) marker.getExtraInfo().get("car_id");
        CarShowPositionItem showitem = carshowpositiondic.get(carid);
        if (showitem != null) {
            showCarInfoWindow(marker, showitem.getCardata());
        }
        return true;
    }

    /**
     * Opens the window and asks for the car's address.
     */
    private void showCarInfoWindow(Marker marker, CarListsItem item) {
        // The window's car id is set before the view is built, so an address reply arriving later
        // is matched to this car.
        setCurrentInfoWindowCarId(Integer.toString(item.getCar_ID()));
        updateCarInfoWindowRootView(marker, item);
        // The request goes out after the window is shown, so current data is visible while the
        // reply is pending.
        sendGeocoderAddressMessage(item);
    }

    /**
     * Example: with active car "5", passing "5" changes nothing; passing "8" clears the old data,
     * makes "8" active and points the window at "8"; passing null clears the active car.
     */
    private void setActiveCarId(String activecarid) {
        // This resets only when the id is blank or differs from the current one.
        if (Strings.isBlank(activecarid) || !activecarid.equalsIgnoreCase(customMapViewStatus.getActivecarid())) {
            customMapViewStatus.setActivecarid(null);
            customMapViewStatus.clearActivecarData();
            customMapViewStatus.setActivecarid(activecarid);
            if (!Strings.isBlank(activecarid)) {
                // Choosing an active car also makes it the car the window belongs to.
                setCurrentInfoWindowCarId(activecarid);
            }
        }
    }

    private void setCurrentInfoWindowCarId(String carid) {
        // The id is written only when it is blank or changed.
        if (Strings.isBlank(carid) || !carid.equalsIgnoreCase(customMapViewStatus.getCurrentinfowindowcarid())) {
            customMapViewStatus.setCurrentinfowindowcarid(carid);
        }
    }

    /**
     * This returns false without posting when PublicClass.isNeedUpdateAddress says no update is
     * needed. A true result means a request went out, and callers then show "获取中...".
     */
    private boolean sendGeocoderAddressMessage(CarListsItem item) {

        if (!PublicClass.isNeedUpdateAddress(item.getAddress(), item.getGpsTime())) {
            return false;
        }
        GetCarAddressInfoItem getCarAddressInfoItem = convert_CarListsItem(item);
        // Source and destination are both this class's simple name, so the reply passes the
        // destination check in onReceiveGetCarAddressInfoEvent.
        getCarAddressInfoItem.setData_Source(Main_Map_Fragment.class.getSimpleName());
        getCarAddressInfoItem.setData_Destination(Main_Map_Fragment.class.getSimpleName());
        // Normal is the source type that onReceiveGetCarAddressInfoEvent accepts.
        getCarAddressInfoItem.setSourceType(CarMarkerType.Normal);
        SendGetCarAddressInfoEvent event = new SendGetCarAddressInfoEvent();
        event.setSendData(getCarAddressInfoItem);
        // bus is not declared here; it is used as provided to this fragment.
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
        // Every request from this fragment uses -1 as the item position.
        getCarAddressInfoItem.setItemPosition(-1);
        return getCarAddressInfoItem;
    }

    /**
     * 更新InfoWindowRootView
     */
    private void updateCarInfoWindowRootView(Marker marker, final CarListsItem item) {
        // A null item leaves the window closed.
        if (item == null) {
            return;
        }

        final String carid = Integer.toString(item.getCar_ID());

        // The check uses the marker's own "car_id", so a marker from one car never gets another
        // car's data.
        String markercarid = (String) marker.getExtraInfo().get("car_id");
        // A marker whose car id does not match the item is not shown.
        if (!carid.equalsIgnoreCase(markercarid)) {
            return;
        }

        // Remembered so that address replies and new positions can refresh the window that is
        // open.
        customMapViewStatus.setLast_showmarker(marker);

        // Inflated with the application context and no parent, and only the root found by id is
        // kept.
        if (carInfoWindowRootView == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
            carInfoWindowRootView = inflater.inflate(R.layout.main_map_custom_infowindow, null).findViewById(R.id.main_map_custom_infowindow_root);
        }
        // Because the view is shared, each setOnClickListener below replaces the listener set for
        // the previous car.
        View mcarInfoWindowRootView = carInfoWindowRootView;
        View.OnClickListener closelistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInfoWindow();
            }
        };
        mcarInfoWindowRootView.findViewById(R.id.closebtn).setOnClickListener(closelistener);
        // The title and the close button both close the window.
        mcarInfoWindowRootView.findViewById(R.id.titletext).setOnClickListener(closelistener);

        View.OnClickListener historylistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("targetname", Module_History_Fragment.class.getName());
                bundle.putString("carid", Integer.toString(item.getCar_ID()));
                bundle.putString("carnumber", item.getMobile_VehicleRegistration());
                // Posts a request to show the history module for this car; the bundle carries the
                // target class name, car id and plate.
                bus.post(new ShowActivityEvent(1, bundle));
            }
        };
        mcarInfoWindowRootView.findViewById(R.id.morebtn).setOnClickListener(historylistener);

        ImageButton func_more = (ImageButton) mcarInfoWindowRootView.findViewById(R.id.func_more);
        func_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the system root plus the "more" path plus "/carid/" and the id; for
                // id 42 it ends in "/carid/42".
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
        // The GPS log button opens the same history view as the "more" button.
        func_gpslog.setOnClickListener(historylistener);

        View.OnClickListener panoramalistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("targetname", Module_Panorama_Fragment.class.getName());
                bundle.putString("carid", Integer.toString(item.getCar_ID()));
                bundle.putString("carnumber", item.getMobile_VehicleRegistration());
                bundle.putInt("carmarkertype", CarMarkerType.Normal.getValue());
                bundle.putDouble("longitude", item.getLongitude());
                bundle.putDouble("latitude", item.getLatitude());
                bundle.putInt("head", item.getHead());
                // The GPS time goes out formatted with jsonDateFormat in mode 0, the same format
                // the window shows.
                bundle.putString("gpstime", PublicClass.jsonDateFormat(item.getGpsTime(), 0));
                bus.post(new ShowActivityEvent(0, bundle));
            }
        };
        // The panorama button and the street-view button share one listener.
        mcarInfoWindowRootView.findViewById(R.id.panorbtn).setOnClickListener(panoramalistener);
        mcarInfoWindowRootView.findViewById(R.id.func_jiejing).setOnClickListener(panoramalistener);

        TextView carnumber = (TextView) mcarInfoWindowRootView.findViewById(R.id.carnumber);
        TextView speed = (TextView) mcarInfoWindowRootView.findViewById(R.id.speed);
        TextView oilcapacity = (TextView) mcarInfoWindowRootView.findViewById(R.id.oilcapacity);
        TextView gpstime = (TextView) mcarInfoWindowRootView.findViewById(R.id.gpstime);
        TextView gpsstate = (TextView) mcarInfoWindowRootView.findViewById(R.id.gpsstate);
        TextView userstatu = (TextView) mcarInfoWindowRootView.findViewById(R.id.userstatu);
        final TextView address = (TextView) mcarInfoWindowRootView.findViewById(R.id.address);
        TextView systemaddress = (TextView) mcarInfoWindowRootView.findViewById(R.id.systemaddress);

        // A live car shows the address, system-address and gpslog rows.
        ViewGroup addressgrp = (ViewGroup) address.getParent();
        addressgrp.setVisibility(View.VISIBLE);
        addressgrp = (ViewGroup) systemaddress.getParent();
        addressgrp.setVisibility(View.VISIBLE);
        addressgrp = (ViewGroup) func_gpslog.getParent();
        addressgrp.setVisibility(View.VISIBLE);
        final CheckBox activecheckbox = (CheckBox) mcarInfoWindowRootView.findViewById(R.id.activecheckbox);
        final TextView activecheckboxtext = (TextView) mcarInfoWindowRootView.findViewById(R.id.activecheckbox_text);
        // The checkbox has already toggled when onClick runs, so isChecked gives the new state.
        activecheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                setActiveCarId(checked ? carid : null);
            }
        });
        activecheckboxtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup groupview = (ViewGroup) v.getParent();
                CheckBox activecheckbox = (CheckBox) groupview.findViewById(R.id.activecheckbox);
                boolean checked = activecheckbox.isChecked();
                activecheckbox.setChecked(!checked);
                // The text label toggles the checkbox itself, so the new state is the inverse of
                // the state just read.
                setActiveCarId(!checked ? carid : null);
            }
        });
        activecheckbox.setVisibility(View.VISIBLE);
        activecheckboxtext.setVisibility(View.VISIBLE);
        // The checkbox reflects whether this car is the active one.
        activecheckbox.setChecked(carid.equalsIgnoreCase(customMapViewStatus.getActivecarid()));

        carnumber.setText(item.getMobile_VehicleRegistration());
        View.OnClickListener addressclicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "获取中..." is shown only when a request really went out, so an address that needs
                // no update keeps its text.
                if (sendGeocoderAddressMessage(item)) {
                    address.setText("获取中...");
                    address.setTextColor(getResources().getColor(R.color.blue));
                }
            }
        };
        address.setOnClickListener(addressclicklistener);
        // A blank GPS time means no data yet, so every field shows "获取中...".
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
            // Example: a speed of 60 shows "60 Km/h"; an oil capacity of 30 shows "30 升".
            speed.setText(item.getSpeed() + " Km/h");
            oilcapacity.setText(item.getOilcapacity() + " 升");
            gpstime.setText(PublicClass.jsonDateFormat(item.getGpsTime(), 0));
            gpsstate.setText(item.getGpsState());
            userstatu.setText(item.getUserStatu());
            systemaddress.setText(item.getSystemAddress());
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
        // The window is offset by -42 dp, converted to pixels for this screen.
        int yoff = ScreenTools.instance(getActivity().getApplicationContext()).dip2px(-42);

        // The window is anchored at the marker's current position, so after a move it is shown at
        // the new point.
        InfoWindow infowin = new InfoWindow(mcarInfoWindowRootView, marker.getPosition(), yoff);
        mapview.getMap().showInfoWindow(infowin);
    }

}
