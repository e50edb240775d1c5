/*
 * Shows a street-level panorama for one vehicle position passed in as fragment arguments, with the
 * GPS time and a load-status line above it. newInstance stores the arguments. onViewCreated
 * registers a listener that writes load progress into loadstatustxt, then reads the coordinates,
 * heading, time and marker type from the arguments and points the panorama there. The
 * HeaderController methods tell the hosting activity which title, subtitle and back button to
 * show, and that button posts a GOBACK event on the bus. onPause, onResume and onDestroy pass the
 * lifecycle on to the PanoramaView.
 */
package com.cyvetro.zgtgps.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.mapapi.model.LatLng;
import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.entity.CustomNavigationItem;
import com.cyvetro.zgtgps.events.ManualOperationEvent;
import com.cyvetro.zgtgps.models.profile.CarMarkerType;
import com.cyvetro.zgtgps.models.profile.ManualOperationType;
import com.cyvetro.zgtgps.modules.DaggerMainActivityComponent;
import com.cyvetro.zgtgps.utils.PublicClass;

import java.util.ArrayList;
import java.util.List;

public class Module_Panorama_Fragment extends BaseFragment implements HeaderController {

    private static final String TAG = Module_Panorama_Fragment.class.getSimpleName();
    @InjectView(R.id.panoramaview)
    PanoramaView panoramaview = null;
    @InjectView(R.id.tab_map_showdatetime_group)
    ViewGroup showdatetime_group = null;

    @InjectView(R.id.tab_map_curtime)
    TextView curtimetxt = null;
    @InjectView(R.id.tab_map_loadstatus)
    TextView loadstatustxt = null;

    /**
     * Set to true by getData and cleared by refreshComplete.
     */
    private boolean isrefreshing = false;
    /**
     * Reset to false in onCreate and set to true in onDetach; isexited reports it.
     */
    private boolean fragment_exited = false;
    private int cur_pulltype = -1;
    /**
     * Handler on the main looper. The panorama callbacks post through it so the status TextView is
     * always changed on the main thread, whatever thread the callback arrives on.
     */
    private Handler mainhandler = new Handler(Looper.getMainLooper());

    private Bundle bundledata = null;

    /**
     * data may be null; onViewCreated then skips all positioning and leaves the date-time group as
     * the layout has it.
     */
    static Module_Panorama_Fragment newInstance(Bundle data) {

        Module_Panorama_Fragment fragment = new Module_Panorama_Fragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment_exited = false;
    }

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    @Override
    protected void injectObjects() {
        DaggerMainActivityComponent.builder().activityModule(activityModule()).applicationComponent(applicationComponent()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_panorama_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the begin, end and error callbacks act. Each one replaces the status text, so
        // whichever runs last decides what is shown.
        panoramaview.setPanoramaViewListener(new PanoramaViewListener() {
            @Override
            public void onLoadPanoramaBegin() {
                mainhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadstatustxt.setText("正在载入中...");
                    }
                });
            }

            @Override
            public void onCustomMarkerClick(String arg0) {

            }

            @Override
            public void onDescriptionLoadEnd(String arg0) {

            }

            @Override
            public void onLoadPanoramaEnd(String arg0) {
                mainhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadstatustxt.setText("载入完成");
                    }
                });
            }

            @Override
            public void onLoadPanoramaError(String arg0) {
                mainhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadstatustxt.setText("载入失败");
                    }
                });
            }

            @Override
            public void onMessage(String arg0, int arg1) {

            }
        });

        //设置街景图片精度
        panoramaview.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);

        // Keys read: longitude and latitude (double), head and carmarkertype (int), gpstime
        // (String). Following Bundle's defaults, a missing numeric key reads as 0 and a missing
        // gpstime reads as null.
        Bundle data = getArguments();
        if (data != null) {
            double longitude = data.getDouble("longitude");
            double latitude = data.getDouble("latitude");
            int head = data.getInt("head");
            String gpstimestr = data.getString("gpstime");
            int carmarkertype = data.getInt("carmarkertype");
            //非UserTrack类型的坐标需要先做GPS坐标转换
            if (carmarkertype != CarMarkerType.UserTrack.getValue()) {
                // Every marker type except UserTrack is passed through
                // PublicClass.coordinate_Converter_GPS first. Note that LatLng takes latitude
                // first while setPanorama below takes longitude first.
                LatLng baidupoint = PublicClass.coordinate_Converter_GPS(new LatLng(latitude, longitude));
                longitude = baidupoint.longitude;
                latitude = baidupoint.latitude;
            }
            panoramaview.setPanorama(longitude, latitude);
            // The heading is negated before use: a stored head of 90 is passed as -90, and -45
            // becomes 45.
            head = head * -1;
            panoramaview.setPanoramaHeading(head);
            curtimetxt.setText(gpstimestr);
            showdatetime_group.setVisibility(View.VISIBLE);
        }
    }

    private void refreshComplete(int pulltype) {
        isrefreshing = false;

    }

    private boolean isexited() {
        return fragment_exited;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragment_exited = true;
    }

    /**
     * Marks a refresh as running and records pulltype, then calls refreshComplete at once, so
     * isrefreshing is false again when this returns.
     */
    private void getData(int pulltype) {
        isrefreshing = true;
        cur_pulltype = pulltype;

        refreshComplete(cur_pulltype);
    }

    @Override
    public CharSequence getTitleHeaderString() {
        return "街景";
    }

    @Override
    public CharSequence getTitleContentString() {

        Bundle arguments = getArguments();

        // The subtitle is the carnumber argument, or null when no arguments were set.
        return arguments != null ? arguments.getString("carnumber") : null;
    }

    /**
     * Returning true makes MoreActivity hide its bottom radio group while this fragment is shown,
     * and isHideNavigationContainer returning false keeps the header bar visible.
     */
    @Override
    public boolean isHideBottomGroup() {

        return true;
    }

    @Override
    public boolean isHideNavigationContainer() {
        return false;
    }

    @Override
    public List<CustomNavigationItem> getNavigationItem() {

        // Builds one left-side image item: the white back arrow, laid out with
        // PublicClass.getCustomLeftItemLayoutParams and the arguments 25, 25, 15. Clicking it
        // posts a GOBACK ManualOperationEvent, which MoreActivity handles by finishing unless its
        // pauseflag is set.
        List<CustomNavigationItem> datalist = new ArrayList<>();

        CustomNavigationItem navigationdata = new CustomNavigationItem();
        navigationdata.setItemPostionType(CustomNavigationItem.ItemPostionType.LEFT);
        navigationdata.setItemType(CustomNavigationItem.ItemType.IMAGE);
        navigationdata.setImageResId(R.drawable.back_button_white);
        navigationdata.setLyp(PublicClass.getCustomLeftItemLayoutParams(getActivity(), 25, 25, 15));
        navigationdata.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new ManualOperationEvent(ManualOperationType.GOBACK));
            }
        });

        datalist.add(navigationdata);

        return datalist;
    }

    @Override
    public void onPause() {
        // The panorama is paused before super.onPause and resumed after super.onResume, so its
        // pause and resume sit inside the fragment's own.
        panoramaview.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        panoramaview.onResume();
    }


    @Override
    public void onDestroy() {
        //销毁街景
        panoramaview.destroy();
        super.onDestroy();
    }

}
