/*
 * Shows the user's cars grouped in an expandable list, with a search box and all, online and
 * offline filters, and keeps that list in step with local data. A pull refresh runs getData, which
 * reads through a database callback, merges into currentcarlistsgroupdata and ends in
 * refreshComplete. UpdateCarListsDataEvent posts on the bus run sync_CarListsData on an AsyncTask
 * instead. Both paths read the query built by updateQueryCondition and change the list while
 * locking on the list view. The isrefreshing, edit_status and search_pending flags decide whether
 * an event sync runs now, waits for the refresh or is dropped.
 */
package com.cyvetro.zgtgps.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnTouch;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.adapters.CarListsExpandeAdapter;
import com.cyvetro.zgtgps.database.DBCallback;
import com.cyvetro.zgtgps.database.DatabaseUtils;
import com.cyvetro.zgtgps.entity.CarListsChildItem;
import com.cyvetro.zgtgps.entity.CarListsGroupItem;
import com.cyvetro.zgtgps.entity.CarListsQueryCondition;
import com.cyvetro.zgtgps.entity.CustomNavigationItem;
import com.cyvetro.zgtgps.entity.MainActivityRefreshHeaderEvent;
import com.cyvetro.zgtgps.events.ManualRefreshDataEvent;
import com.cyvetro.zgtgps.events.UpdateActiveCarListsEvent;
import com.cyvetro.zgtgps.events.UpdateCarListsDataEvent;
import com.cyvetro.zgtgps.events.UpdateMapOverlayEvent;
import com.cyvetro.zgtgps.models.BaseResponse;
import com.cyvetro.zgtgps.models.profile.CarListsGroup;
import com.cyvetro.zgtgps.models.profile.QueryGroupData;
import com.cyvetro.zgtgps.modules.DaggerMainActivityComponent;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.textwatcher.TextWatcherAdapter;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.Strings;
import com.cyvetro.zgtgps.widgets.ClearableEditText;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as the header controller for its host screen, supplying the title, the refresh button and
 * bottom bar visibility. It is also the adapter's CarListsGroupController, whose CarListsCallBack
 * runs edits while event syncs are blocked.
 */
public class Main_CarLists_GroupName_Fragment extends BaseFragment implements HeaderController, CarListsGroupController {
    private final static String TAG = "Main_CarLists_GroupName_Fragment";
    @Inject
    DataStore dataStore;

    @Inject
    OperationAPI operationAPI;

    static Main_CarLists_GroupName_Fragment newInstance() {
        return new Main_CarLists_GroupName_Fragment();
    }

    /**
     * Set by getData and cleared in refreshComplete. While it is true, pull refreshes and
     * event-driven syncs are ignored; a search waits for refreshComplete.
     */
    private boolean isrefreshing = false;
    /**
     * Reset in onCreate and set in onDetach; read only through isexited.
     */
    private boolean fragment_exited = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fragment_exited = false;
        // edit_status starts at -1 but is set to 0 here; only the value 1, set inside
        // CarListsCallBack, blocks event syncs.
        edit_status = 0;
    }

    @Override
    protected void injectObjects() {
        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    private int cur_pulltype = -1;
    /**
     * Holds 1 only while CarListsCallBack runs its action; during that time
     * onUpdateCarListsDataEvent and any second CarListsCallBack return without doing anything.
     */
    private int edit_status = -1; //编辑状态1-表示处于被修改状态
    /**
     * Set when a search event arrives during a pull refresh; refreshComplete clears it and then
     * runs sync_CarListsData(1000).
     */
    private boolean search_pending = false; //刷新中提交的查找


    @Override
    protected int getLayoutId() {
        return R.layout.main_carlists_groupname_fragment;
    }

    @InjectView(R.id.tab_carlists_group_list)
    ExpandableListView carlistgroupview;
    @InjectView(R.id.tab_carlists_pull_container)
    PtrClassicFrameLayout pullContainer;
    @InjectView(R.id.tab_carlists_searchgroup)
    ViewGroup searchgroup;
    @InjectView(R.id.tab_carlists_devices_search)
    ClearableEditText searchView;
    @InjectView(R.id.tab_carlists_devices_rd_all)
    RadioButton rd_all;
    @InjectView(R.id.tab_carlists_devices_rd_online)
    RadioButton rd_online;
    @InjectView(R.id.tab_carlists_devices_rd_offline)
    RadioButton rd_offline;

    private CarListsExpandeAdapter carListsExpandeAdapter;

    /**
     * One shared query object; updateQueryCondition overwrites its show type and car number before
     * each read, so both read paths use the current filter and search text.
     */
    private CarListsQueryCondition carListsQueryCondition = new CarListsQueryCondition();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three buttons share one listener that checks only the clicked button and posts a
        // search, so they act as one exclusive group.
        rd_all.setOnClickListener(filterClickListener);
        rd_online.setOnClickListener(filterClickListener);
        rd_offline.setOnClickListener(filterClickListener);

        // The fragment is passed as the adapter's controller, so item edits come back through
        // CarListsCallBack.
        carListsExpandeAdapter = new CarListsExpandeAdapter(getActivity(), this, bus, dataStore);
        carlistgroupview.setAdapter(carListsExpandeAdapter);
        carlistgroupview.setGroupIndicator(null);
        //设置搜索框
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or an Enter key runs the search; returning
                // true consumes the action so no other handler sees it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    action_searchdone(searchView);
                    return true;
                } else {
                    return false;
                }
            }
        });

        searchView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box reruns the search at once, so the unfiltered list comes back
                // without pressing search.
                if (Strings.isBlank(s)) {
                    action_searchdone(searchView);
                }
            }
        });
        //设置下拉刷新
        pullContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts when the list is scrolled to its top, checked against
                // carlistgroupview rather than the frame's own content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, carlistgroupview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (isrefreshing)
                    return;
                getData(0);
            }
        });

        // Starts the first pull refresh 150 ms after the view is built; it reaches getData through
        // onRefreshBegin, after the rest of this setup has run.
        autoRefresh(150);
    }
    /**
     * 查询搜索完成
     */
    public void action_searchdone(View view) {
        hideSoftInputFromWindow();
        searchView.clearFocus();
        // The box stays disabled until the type 1000 sync finishes in onPostExecute and enables it
        // again; since the request goes through the bus, the same skip and wait rules as other
        // updates apply.
        setSearchGroupEnabled(false);
        bus.post(new UpdateCarListsDataEvent(1000));
    }

    /**
     * 设置搜索框使能
     */
    private void setSearchGroupEnabled(boolean enable) {
        searchView.setEnabled(enable);
    }
    @Subscribe
    public void onUpdateActiveCarListsEvent(UpdateActiveCarListsEvent updateActiveCarListsEvent)
    {
        Log.v(TAG, "onUpdateActiveCarListsEvent execute");
        updateActiveCarLists(updateActiveCarListsEvent.getActivecaridlist());
    }
    @Subscribe
    public void onUpdateCarListsDataEvent(UpdateCarListsDataEvent updateCarListsDataEvent)
    {

        Log.v(TAG, "onUpdateCarListsDataEvent execute");
        int updatetype = updateCarListsDataEvent.getUpdatetype();
        // Type 0 is ignored. Any update is skipped while an edit callback or a pull refresh is
        // running, except a search (1000) during a pull refresh: refreshComplete runs it.
        if(updatetype == 1000 && edit_status != 1 && isrefreshing)
        {
            search_pending = true;
        }
        if(updatetype == 0 || edit_status == 1 || isrefreshing)
        {
            return;
        }
        sync_CarListsData(updatetype);
        return;

    }
    /**
     * Show type is 0 when the all button is checked or when none is checked, 1 for online and 2
     * for offline; for example, with only the offline button checked it becomes 2. The car number
     * is the raw search text and may be empty.
     */
    private void  updateQueryCondition()
    {
        String strcarnumber = searchView.getText().toString();

        int showtype = 0;
        if(!rd_all.isChecked())
        {
            if(rd_online.isChecked())
            {
                showtype = 1;
            }else if(rd_offline.isChecked())
            {
                showtype = 2;
            }
        }
        carListsQueryCondition.setShowtype(showtype);
        carListsQueryCondition.setCarnumber(strcarnumber);
    }
    /**
     * When PublicClass.g_carlistshowtype is 1, each label shows selected and total counts, so 3
     * selected out of 10 online cars gives "(3|10)"; otherwise only the total appears in
     * parentheses.
     */
    private void updateQueryGroupView(QueryGroupData queryGroupData)
    {
        if (PublicClass.g_carlistshowtype == 1) {
            rd_all.setText("全部" +" (" + queryGroupData.getCount_all_selected() + "|" +queryGroupData.getCount_all()+")");
            rd_online.setText("在线" +" (" + queryGroupData.getCount_online_selected()  + "|" +queryGroupData.getCount_online() +")");
            rd_offline.setText("掉线" +" (" + queryGroupData.getCount_offline_selected()  + "|" +queryGroupData.getCount_offline()  +")");
        } else {
            rd_all.setText("全部" +" (" + queryGroupData.getCount_all()+")");
            rd_online.setText("在线" +" (" + queryGroupData.getCount_online()+")");
            rd_offline.setText("掉线" +" (" + queryGroupData.getCount_offline()+")");
        }
    }

    /**
     * The group list the adapter shows. While it is null, the next read takes the response list
     * whole instead of merging. Both read paths and the refresh button change it inside
     * synchronized(carlistgroupview).
     */
    private List<CarListsGroupItem> currentcarlistsgroupdata;

    private void  sync_CarListsData(final int updatetype)
    {
        // Reads the local database off the UI thread with local_sync_GetCarListsByGroup, then
        // applies the result in onPostExecute on the UI thread.
        new AsyncTask<Void, Object, Boolean>(){
            private CarListsGroup.Response response;

            @Override
            protected Boolean doInBackground(Void... params)
            {
                updateQueryCondition();

                response = DatabaseUtils.instance().local_sync_GetCarListsByGroup(dataStore.getEmail(), carListsQueryCondition);
                return true;
            }

            @Override
            protected void onPostExecute(Boolean ret)
            {
                super.onPostExecute(ret);
                if(ret)
                {
                    synchronized(carlistgroupview)
                    {
                        // A search (1000) replaces the list outright. Other types merge, which
                        // updates existing items in place and keeps the fields the merge does not
                        // copy.
                        if(currentcarlistsgroupdata == null || updatetype == 1000)
                        {
                            currentcarlistsgroupdata = response.getCarlist();
                        }
                        else
                        {
                            updateCarlistsGroupData(response);
                        }
                        // A single group is marked open here and expanded below.
                        if(currentcarlistsgroupdata != null && currentcarlistsgroupdata.size() == 1)
                        {
                            currentcarlistsgroupdata.get(0).setOpenStatus(1);
                        }
                        // setData comes before notifyDataSetChanged so the redraw uses the new
                        // list; the filter labels are set from the same response in between.
                        carListsExpandeAdapter.setData(currentcarlistsgroupdata);
                        //设置下部比对框信息
                        updateQueryGroupView(response.getGroupdata());
                        carListsExpandeAdapter.notifyDataSetChanged();
                        //只有一个分组时自动展开
                        if(currentcarlistsgroupdata != null && currentcarlistsgroupdata.size() == 1)
                        {
                            // Expanding only after the notify call ensures the single group exists
                            // in the adapter when it is opened.
                            carlistgroupview.expandGroup(0);
                        }
                    }
                }
                // Ends a search by enabling the box that action_searchdone disabled and showing a
                // completion toast.
                if(updatetype == 1000)
                {
                    setSearchGroupEnabled(true);
                    showToast("查找完成");
                }
            }

        }.execute();
    }

    /**
     * pullContainer.autoRefresh shows the header and calls onRefreshBegin, so this delayed call
     * ends in getData unless a refresh is already running.
     */
    private void autoRefresh(int delay) {
        pullContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullContainer.autoRefresh();
            }
        }, delay);
    }

    /**
     * Closes the pull header and clears isrefreshing, which allows the next refresh or event sync,
     * then runs a search sent during the refresh.
     */
    private void refreshComplete(final int refreshtype)
    {
        pullContainer.refreshComplete();
        isrefreshing = false;
        if(search_pending)
        {
            search_pending = false;
            // The pending search builds its query when it runs, so it uses whatever search text
            // and filter are set when the refresh ends.
            sync_CarListsData(1000);
        }
    }
    private boolean isexited()
    {
        return fragment_exited;
    }
    @Override
    public void onDetach()
    {
        super.onDetach();
        fragment_exited = true;
    }
    /**
     * Marks the refresh in progress before the read so that events arriving meanwhile are held
     * off. Both callback branches call refreshComplete, so isrefreshing is cleared once either one
     * fires.
     */
    private void getData(final int pulltype) {

        isrefreshing = true;
        cur_pulltype = pulltype;
        // Posts ManualRefreshDataEvent with 1 here; updateActiveCarLists posts the same event with
        // 0.
        bus.post(new ManualRefreshDataEvent(1));
        updateQueryCondition();
        DatabaseUtils.instance().local_GetCarListsByGroup(dataStore.getEmail(), carListsQueryCondition, new DBCallback<CarListsGroup.Response>() {
            @Override
            public void success(CarListsGroup.Response response)
            {
                if (response.isSuccess())
                {
                     synchronized(carlistgroupview)
                     {
                         // Unlike a search sync, a pull refresh merges whenever a list exists; the
                         // header refresh button forces replacement by clearing the list first.
                         if(currentcarlistsgroupdata == null)
                         {
                             currentcarlistsgroupdata = response.getCarlist();
                         }
                         else
                         {
                             updateCarlistsGroupData(response);
                         }
                         carListsExpandeAdapter.setData(currentcarlistsgroupdata);
                         if(currentcarlistsgroupdata != null && currentcarlistsgroupdata.size() == 1)
                         {
                             currentcarlistsgroupdata.get(0).setOpenStatus(1);
                         }
                         carListsExpandeAdapter.notifyDataSetChanged();
                         //只有一个分组时自动展开
                         if(currentcarlistsgroupdata != null && currentcarlistsgroupdata.size() == 1)
                         {
                            carlistgroupview.expandGroup(0);
                         }
                         //设置下部比对框信息

                         updateQueryGroupView(response.getGroupdata());
                     }

                }
                refreshComplete(pulltype);
            }

            @Override
            public void failure(String reason) {
                refreshComplete(pulltype);
            }
        });
    }

    @Override
    public boolean isHideBottomGroup() {
        // The bottom group is hidden only when getSystemHomePageStatus, called with 2, returns 1.
        int homePageStatus = PublicClass.getSystemHomePageStatus(getActivity(), 2);
        return homePageStatus == 1;
    }

    @Override
    public boolean isHideNavigationContainer() {
        return false;
    }

    @Override
    public CharSequence getTitleContentString() {
        return null;
    }

    @Override
    public CharSequence getTitleHeaderString() {
        return "车辆列表";
    }
    /**
     * Supplies one right-side image button. It clears currentcarlistsgroupdata and starts a pull
     * refresh, so getData takes the response list whole instead of merging.
     */
    @Override
    public List<CustomNavigationItem> getNavigationItem() {
        List<CustomNavigationItem> items = new ArrayList<CustomNavigationItem>();
        CustomNavigationItem refreshItem = new CustomNavigationItem();

        refreshItem.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
        refreshItem.setItemType(CustomNavigationItem.ItemType.IMAGE);
        refreshItem.setImageResId(R.drawable.refresh_icon_white);
        refreshItem.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(), 28, 28, 15));
        refreshItem.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                synchronized(carlistgroupview)
                {
                    if(currentcarlistsgroupdata != null)
                    {
                        currentcarlistsgroupdata = null;
                    }
                }
                pullContainer.autoRefresh();
            }

        });
        items.add(refreshItem);
        return items;
    }

    /**
     * Builds one "carId,monitorStatus" string for each changed child across all groups; car 42
     * with status 1 gives "42,1". Unchanged children are skipped, and the result is an empty list
     * when none have changed.
     */
    private List<String> getactivecaridlist(List<CarListsGroupItem> carListsItems)
    {
        List<String> caridlist = new ArrayList<String>();
        for (CarListsGroupItem carListsGroupItem : carListsItems)
        {
            List<CarListsChildItem> carListsChildItems = carListsGroupItem.getChildLists();
            for (CarListsChildItem carListsChildItem : carListsChildItems)
            {
                if(carListsChildItem.isChanged())
                {
                    String single = Integer.toString(carListsChildItem.getCar_ID()) + ","
                            + carListsChildItem.getMonitor_Status();
                    caridlist.add(single);
                }
            }
        }
        return caridlist;
    }
    /**
     * 更新Item设置信息
     */
    private void updateactivecaridlist_modifystatus(List<CarListsGroupItem> carListsItems, boolean changedstatus)
    {
        for (CarListsGroupItem carListsGroupItem : carListsItems)
        {
            List<CarListsChildItem> carListsChildItems = carListsGroupItem.getChildLists();
            for (CarListsChildItem carListsChildItem : carListsChildItems)
            {
                if(carListsChildItem.isChanged())
                {
                    carListsChildItem.setIsChanged(changedstatus);
                }
            }
        }
    }
    /**
     * Hides the keyboard whenever the list is touched; returning false lets the list still scroll
     * and handle clicks.
     */
    @OnTouch(R.id.tab_carlists_group_list)
    public boolean onTouch(View v, MotionEvent event) {
        // 隐藏输入法
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(),0);
        return false;
    }

    private void hideSoftInputFromWindow() {
        // Uses the focused view's window token; when nothing has focus the keyboard is left alone.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            // 隐藏输入法
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //###############   业务逻辑  ##############################################
    private View.OnClickListener filterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Unchecks all three first and then checks the clicked one, so exactly one filter is
            // checked even though each button is its own view.
            rd_all.setChecked(false);
            rd_online.setChecked(false);
            rd_offline.setChecked(false);
            // This listener is only attached to the three radio buttons, so the cast holds.
            RadioButton rd = (RadioButton)v;
            rd.setChecked(true);
            // Posts a search (1000) so the list is replaced rather than merged under the new
            // filter.
            bus.post(new UpdateCarListsDataEvent(1000));
        }
    };

    /**
     * Runs the adapter's edit action while holding the list lock with edit_status at 1. Event
     * syncs skip during that time, and a nested call from inside the action returns without
     * running. The finally block restores 0 even if the action throws.
     */
    @Override
    public void CarListsCallBack(Runnable resetCarListsCallBack) {
        synchronized(carlistgroupview)
        {
            if(edit_status == 1)
            {
                return;
            }
            edit_status = 1;
            try
            {
                resetCarListsCallBack.run();
            }
            finally
            {
                edit_status = 0;
            }
        }
    }
    /**
     * 更新选中车辆数据
     */
    private void updateActiveCarLists(final List<String> activecarlist)
    {
        // Nothing is written or posted for a null or empty list.
        if(activecarlist == null || activecarlist.size() <= 0)
        {
            return;
        }
        // On success, four events follow in this order: header refresh, map overlay update with a
        // copy of the ids, manual refresh with 0, and an UpdateCarListsDataEvent of type 1 that
        // merges the list. Failure posts nothing.
        DatabaseUtils.instance().local_UpdateActiveCarLists(dataStore.getEmail(), activecarlist, new DBCallback<BaseResponse>() {
            @Override
            public void success(BaseResponse response) {
                //更新头部信息
                bus.post(new MainActivityRefreshHeaderEvent());
                //更新地图车辆覆盖物信息
                bus.post(new UpdateMapOverlayEvent(new ArrayList<>(activecarlist)));
                //手动刷新数据
                bus.post(new ManualRefreshDataEvent(0));
                //更新车辆列表
                bus.post(new UpdateCarListsDataEvent(1));
            }

            @Override
            public void failure(String reason) {
            }
        });
    }
    /**
     * Merges by car id. If any current child has no entry in the response's carlistdic, or the
     * response holds cars the current list lacks, the whole list is replaced by the response list.
     * An empty or null current list is replaced directly.
     */
    private void updateCarlistsGroupData(CarListsGroup.Response response)
    {
        boolean missingcar = false;
        int nchildcount = 0;
        if(currentcarlistsgroupdata == null || currentcarlistsgroupdata.size() <= 0)
        {

            currentcarlistsgroupdata = response.getCarlist();
        }
        else
        {
            Map<String, CarListsChildItem> carlistdic = response.getCarlistdic();
            //更新数据内容
            for (CarListsGroupItem carListsGroupItem : currentcarlistsgroupdata)
            {
                // Once a car is missing, the remaining groups are skipped and nchildcount stays
                // partial; that does not matter, because missingcar alone forces replacement
                // below.
                if(missingcar)
                {
                    break;
                }

                List<CarListsChildItem> carListsChildItems = carListsGroupItem.getChildLists();
                nchildcount += carListsChildItems.size();
                for (CarListsChildItem carListsChildItem : carListsChildItems)
                {
                    // The dictionary is keyed by the car id as a decimal string, so the int id is
                    // converted before lookup.
                    String carid = Integer.toString(carListsChildItem.getCar_ID());
                    CarListsChildItem responsechild = carlistdic.get(carid);
                    if(responsechild == null)
                    {
                        missingcar = true;
                        break;
                    }
                    else
                    {
                        updateCarListsChildItem(carListsChildItem, responsechild);
                    }
                }
            }
            // Suppose the current groups hold cars 5 and 7 and the response dictionary holds 5, 7
            // and 9. Both current cars are found and updated, but nchildcount 2 differs from size
            // 3, so the response list replaces them.
            if(missingcar || nchildcount != carlistdic.size())
            {
                currentcarlistsgroupdata = response.getCarlist();
            }
        }
    }
    /**
     * Copies position and status values from source into target. Fields not listed here, such as
     * the change flag, keep their current values.
     */
    private void  updateCarListsChildItem(CarListsChildItem target, CarListsChildItem source)
    {
        // Called only from the merge for a car present in both lists; the target stays in its
        // current group and position.
        target.setGpsTime(source.getGpsTime());
        target.setRecvTime(source.getRecvTime());
        target.setLongitude(source.getLongitude());
        target.setLatitude(source.getLatitude());
        target.setSpeed(source.getSpeed());
        target.setHead(source.getHead());
        target.setGpsValid(source.getGpsValid());
        target.setGpsState(source.getGpsState());
        target.setUserStatu(source.getUserStatu());
        target.setFlag(source.getFlag());
        target.setMileages(source.getMileages());
        target.setOilcapacity(source.getOilcapacity());
        target.setTemperature(source.getTemperature());
        target.setAddress(source.getAddress());
        target.setSystemAddress(source.getSystemAddress());
    }
}
