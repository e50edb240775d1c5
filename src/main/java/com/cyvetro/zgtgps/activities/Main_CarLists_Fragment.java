/*
 * Shows the user's cars, read from the local database, in a pull-to-refresh list with a car-number
 * search box and an edit mode for changing each car's monitor status. A pull or the initial auto
 * refresh runs getData. A search stores the car number in the shared query condition and posts
 * UpdateCarListsDataEvent(1000); this fragment receives that event and re-reads the list on a
 * background thread. MainActivity asks getNavigationItem for header buttons: Select backs up the
 * list and enters edit mode, Cancel restores the backup, the checkbox sets every car's status, and
 * Submit sends changed cars to the server and then the database. The flags isrefreshing,
 * edit_status and search_pending decide which updates run, and the list fields are exchanged under
 * the carlistview lock.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnTouch;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.adapters.CarListsAdapter;
import com.cyvetro.zgtgps.database.DBCallback;
import com.cyvetro.zgtgps.database.DatabaseUtils;
import com.cyvetro.zgtgps.dialogs.BaseDialog;
import com.cyvetro.zgtgps.dialogs.ErrorDialog;
import com.cyvetro.zgtgps.dialogs.LoadingDialog;
import com.cyvetro.zgtgps.entity.CarListsQueryCondition;
import com.cyvetro.zgtgps.entity.CustomNavigationItem;
import com.cyvetro.zgtgps.entity.MainActivityRefreshHeaderEvent;
import com.cyvetro.zgtgps.events.CarListsEditStatusEvent;
import com.cyvetro.zgtgps.events.ManualRefreshDataEvent;
import com.cyvetro.zgtgps.events.NetWorkErrorEvent;
import com.cyvetro.zgtgps.events.UpdateCarListsDataEvent;
import com.cyvetro.zgtgps.events.UpdateMapOverlayEvent;
import com.cyvetro.zgtgps.models.BaseResponse;
import com.cyvetro.zgtgps.models.profile.CarLists;
import com.cyvetro.zgtgps.models.profile.CarListsItem;
import com.cyvetro.zgtgps.models.profile.CarOperationType;
import com.cyvetro.zgtgps.models.profile.OperationActiveCarList;
import com.cyvetro.zgtgps.modules.DaggerMainActivityComponent;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.textwatcher.TextWatcherAdapter;
import com.cyvetro.zgtgps.utils.Constants;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.Strings;
import com.cyvetro.zgtgps.widgets.ClearableEditText;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 主页车辆列表
 */
public class Main_CarLists_Fragment extends BaseFragment implements HeaderController {
    private final static String TAG = "Main_CarLists_Fragment";

    /**
     * The four view fields are filled by the view injector when the layout is bound and set back
     * to null on reset.
     */
    @InjectView(R.id.tab_carlists_list)
    ListView carlistview;
    @InjectView(R.id.tab_carlists_pull_container)
    PtrClassicFrameLayout pullContainer;
    @InjectView(R.id.tab_carlists_searchgroup)
    ViewGroup searchgroup;
    @InjectView(R.id.tab_carlists_devices_search)
    ClearableEditText searchView;//搜索
    private CarListsAdapter carListsAdapter;
    /**
     * Holds the last list read from the database or, in edit mode, the backup taken when editing
     * began; the adapter only ever receives deep copies of it.
     */
    private List<CarListsItem> currentcarlists=null;
    /**
     * True from the start of getData until refreshComplete; while set, update events are dropped
     * and the Select button does nothing.
     */
    private boolean isrefreshing=false;//是否正在刷新数据
    private boolean fragment_exited=false;//fragment是否被释放


    private int cur_pulltype=-1;//当前的下拉方式  0：下拉刷新
    /**
     * One query object is shared by both database reads, so a car number set by a search also
     * filters every later pull refresh.
     */
    private CarListsQueryCondition carListsQueryCondition=new CarListsQueryCondition();
    @Inject
    DataStore dataStore;
    @Inject
    OperationAPI operationAPI;

    /**
     * Also decides which header buttons getNavigationItem builds, and blocks list updates while it
     * is 1.
     */
    private int edit_status;//0：关闭    1：开启
    /**
     * Picks which checkbox icon is shown in edit mode; reset to 0 whenever a search finishes.
     */
    private int select_status;//0：取消全选  1：全选
    /**
     * Set when a search arrives during a refresh; refreshComplete clears it and runs the search
     * then.
     */
    private boolean search_pending=false;//刷新中提交的查找

    static Main_CarLists_Fragment newInstance() {
        return new Main_CarLists_Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resetting the flags here makes every new instance start outside edit mode with nothing
        // selected.
        fragment_exited=false;
        edit_status=0;
        select_status=0;
    }

    @Override
    protected void injectObjects() {
        // Supplies dataStore and operationAPI from the Dagger activity component.
        DaggerMainActivityComponent.builder().activityModule(activityModule())
                .applicationComponent(applicationComponent()).build().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        carListsAdapter = new CarListsAdapter(getActivity(),bus,dataStore);
        carlistview.setAdapter(carListsAdapter);

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() { //点击输入法搜索键 自动触发
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or a hardware Enter key starts a search;
                // returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    action_searchdone(searchView);
                    return true;
                }
                return false;
            }
        });
        searchView.addTextChangedListener(new TextWatcherAdapter() {//按删除键
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box reruns the search with the blank text as the car number,
                // replacing the earlier filter.
                if (Strings.isBlank(s)) {//删除动作
                    action_searchdone(searchView);
                }
            }
        });

        pullContainer.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, so pulling
                // inside a scrolled list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, carlistview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Prevents a second load while one is already running.
                if (isrefreshing)
                    return;

                //加载数据
                getData(0);
            }
        });
        // The first load comes from this automatic refresh 150 ms later, which reaches
        // onRefreshBegin and getData(0).
        autoRefresh(150);
    }

    /**
     * 触发搜索按钮
     * @param view
     */
    public void action_searchdone(View view){
        hideSoftInputFromWindow();//隐藏键盘
        //更新carListsQueryCondition
        searchView.clearFocus();//清除焦点
        String carnumber=searchView.getText().toString();
        carListsQueryCondition.setCarnumber(carnumber);
        // The box stays disabled until sync_CarListsData finishes the search and re-enables it.
        setSearchGroupEnabled(false);
        // Posting the event instead of calling sync_CarListsData directly sends the search through
        // the edit and refresh checks; 1000 marks a search.
        bus.post(new UpdateCarListsDataEvent(1000));
    }

    /**
     * 设置搜索框组件是否可用
     * @param enabled
     */
    private void setSearchGroupEnabled(boolean enabled){
        // Only the text field is toggled; the edit-mode handlers change searchgroup's visibility
        // separately.
        searchView.setEnabled(enabled);
    }

    /**
     * UpdateCarListsData事件
     * @param event
     */
    @Subscribe
    public void onUpdateCarListsDataEvent(UpdateCarListsDataEvent event){
        Log.v(TAG, "onUpdateCarListsDataEvent execute");
        // Type 0 is never handled. Events arriving during edit mode or during a refresh are
        // dropped, not queued, except a search (1000) during a refresh: refreshComplete runs it.
        if(event.getUpdatetype()==1000&&edit_status==0&&isrefreshing){
            search_pending=true;
        }
        if(event.getUpdatetype()==0||edit_status!=0||isrefreshing){//在编辑状态下，不更新数据
            return;
        }

        sync_CarListsData(event.getUpdatetype());
    }

    /**
     * Re-reads the list synchronously from the database on a background thread, then gives the
     * adapter a copy on the main thread. Type 1000 also ends a search.
     */
    private void sync_CarListsData(final int updatetype){
        //从数据库里面读取出车辆列表
        new AsyncTask<Void,Object,Boolean>(){
            @Override
            protected Boolean doInBackground(Void... params) {
                // The query uses the shared condition, so it sees whichever car number was stored
                // last.
                CarLists.Response carListsResponse=DatabaseUtils.instance().local_sync_GetCarLists(
                        dataStore.getEmail(), carListsQueryCondition);
                //锁上
                boolean isContinue=false;
                // If edit mode began while the query ran, the result is thrown away so it cannot
                // replace the backup taken on entering edit mode.
                if(edit_status==0){
                    synchronized (carlistview){
                        currentcarlists=carListsResponse.getCarlist();
                        isContinue=true;
                    }
                }
                return isContinue;
            }

            @Override
            protected void onPostExecute(Boolean isContinue) {
                super.onPostExecute(isContinue);
                if(isContinue){
                    synchronized (carlistview){
                        // The adapter gets its own copy so the stored list stays independent. Its
                        // list changes here on the main thread, right before the notification.
                        carListsAdapter.setDataListOnly(carListsItem_DeepCopy(currentcarlists));
                        carListsAdapter.notifyDataSetChanged();//需要加锁
                    }
                }

                // This runs even when the result was discarded, so a finished search always
                // re-enables the box and shows the toast.
                if(updatetype==1000){//数据库查询
                    setSearchGroupEnabled(true);
                    //提示
                    select_status=0;
                    showToast("查找完成");
                }
            }
        }.execute();
    }

    private void autoRefresh(int delayMillis) {
        // Queues the refresh on the view's handler to run after delayMillis milliseconds.
        pullContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullContainer.autoRefresh();
            }
        }, delayMillis);
    }

    /**
     * Every exit path of getData ends here, including the edit-mode early return and a database
     * failure, so neither the flag nor the animation stays on.
     */
    private void refreshComplete(int pulltype) {
        pullContainer.refreshComplete();
        isrefreshing=false;
        if(search_pending){
            search_pending=false;
            sync_CarListsData(1000);
        }
    }

    private boolean isexited(){
        return fragment_exited;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Marks the fragment as detached; the flag is read only through isexited.
        fragment_exited=true;
    }

    /**
     * Loads the list through the asynchronous database call. In edit mode it loads nothing and
     * ends the refresh at once, so a pull cannot replace the user's unsaved toggles.
     */
    private void getData(final int pulltype) {
        isrefreshing=true;
        cur_pulltype=pulltype;

        if(edit_status==1){
            refreshComplete(pulltype);
            return;
        }
        //发送正在刷新事件
        bus.post(new ManualRefreshDataEvent(0));

        DatabaseUtils.instance().local_GetCarLists(dataStore.getEmail(),carListsQueryCondition,
                new DBCallback<CarLists.Response>(){
                    @Override
                    public void success(CarLists.Response dbResponse) {
                        // On an unsuccessful response the shown list is kept and only the refresh
                        // ends.
                        if(dbResponse.isSuccess()){
                            synchronized (carlistview){
                                currentcarlists=dbResponse.getCarlist();
                                // The adapter gets a copy, so toggles made in the list never reach
                                // currentcarlists.
                                carListsAdapter.setDataList(carListsItem_DeepCopy(currentcarlists));
                            }
                        }

                        refreshComplete(pulltype);
                    }

                    @Override
                    public void failure(String errorMsg) {
                        refreshComplete(pulltype);
                    }
                });
    }

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_carlists_fragment;
    }

    @Override
    public CharSequence getTitleContentString() {
        return null;
    }

    @Override
    public CharSequence getTitleHeaderString() {
        return "车辆列表";
    }

    @Override
    public boolean isHideNavigationContainer() {
        return false;
    }

    @Override
    public boolean isHideBottomGroup() {
        // The bottom group is hidden only when PublicClass reports status 1 for key 2.
        if(PublicClass.getSystemHomePageStatus(getActivity(), 2)==1){
            return true;
        }
        return false;
    }

    /**
     * Builds the buttons afresh on each call from edit_status and select_status. Each handler that
     * changes either field posts MainActivityRefreshHeaderEvent so that the header asks again and
     * gets the new buttons.
     */
    @Override
    public List<CustomNavigationItem> getNavigationItem() {//MainActivity会从子Fragment获取他们的导航栏
        List<CustomNavigationItem> customNavigationItemList=new ArrayList<CustomNavigationItem>();

        // Outside edit mode there is one Select button; in edit mode there are Cancel, a
        // select-all checkbox and Submit.
        if(edit_status==0){
            CustomNavigationItem rightItem=new CustomNavigationItem();
            rightItem.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
            rightItem.setItemType(CustomNavigationItem.ItemType.TEXT);
            rightItem.setText("选择");
            rightItem.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(), 43, 25, 15));
            rightItem.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit mode cannot start during a refresh, so the backup is never taken from a
                    // list that is about to be replaced.
                    if (isrefreshing) {
                        return;
                    }

                    //首先备份每款车的状态为currentcarlists
                    synchronized (carlistview) {
                        // The backup is a deep copy, so toggling adapter items while editing
                        // leaves it untouched for Cancel.
                        currentcarlists = carListsItem_DeepCopy(carListsAdapter.getDataList());
                    }

                    // Set before posting so the header rebuilt by the event sees edit mode and
                    // shows the edit buttons.
                    edit_status = 1;
                    setSearchGroupEnabled(false);
                    searchgroup.setVisibility(View.GONE);
                    bus.post(new CarListsEditStatusEvent(edit_status));
                    bus.post(new MainActivityRefreshHeaderEvent());
                }
            });
            customNavigationItemList.add(rightItem);
        }else{
            CustomNavigationItem leftItem=new CustomNavigationItem();
            leftItem.setItemPostionType(CustomNavigationItem.ItemPostionType.LEFT);
            leftItem.setItemType(CustomNavigationItem.ItemType.TEXT);
            leftItem.setText("取消");
            leftItem.setLyp(PublicClass.getCustomLeftItemLayoutParams(getActivity(), 43, 25, 15));
            leftItem.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //将备份数据为currentcarlists还原
                    synchronized (carlistview) {
                        // Gives the adapter a fresh copy of the backup, which drops every toggle
                        // and keeps currentcarlists as an untouched baseline.
                        carListsAdapter.setDataListOnly(carListsItem_DeepCopy(currentcarlists));
                    }
                    edit_status = 0;
                    setSearchGroupEnabled(true);
                    searchgroup.setVisibility(View.VISIBLE);
                    bus.post(new CarListsEditStatusEvent(edit_status));
                    bus.post(new MainActivityRefreshHeaderEvent());
                }
            });
            customNavigationItemList.add(leftItem);

            //判断当前的状态应该显示什么图标
            if(select_status==0){//当前未选中状态，应该显示未选中的图标
                CustomNavigationItem rightItem=new CustomNavigationItem();
                rightItem.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
                rightItem.setItemType(CustomNavigationItem.ItemType.IMAGE);
                rightItem.setImageResId(R.drawable.checkbox_off_80x80_white);
                rightItem.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(), 33, 33, 6));
                rightItem.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Select all: every item gets monitor status 1 and is flagged changed, so
                        // Submit will send all of them.
                        select_status=1;
                        updateactivecaridlist_selectstatus(carListsAdapter.getDataList(), select_status);
                        carListsAdapter.notifyDataSetChanged();

                        bus.post(new MainActivityRefreshHeaderEvent());
                    }
                });
                customNavigationItemList.add(rightItem);
            }else{//当前选中状态，应该显示取消选中状态的图标
                CustomNavigationItem rightItem=new CustomNavigationItem();
                rightItem.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
                rightItem.setItemType(CustomNavigationItem.ItemType.IMAGE);
                rightItem.setImageResId(R.drawable.checkbox_on_80x80_white);
                rightItem.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(), 33, 33, 6));
                rightItem.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselect all: every item gets status 0 and is also flagged changed, so
                        // Submit sends all of them with status 0.
                        select_status=0;
                        updateactivecaridlist_selectstatus(carListsAdapter.getDataList(), select_status);
                        carListsAdapter.notifyDataSetChanged();

                        bus.post(new MainActivityRefreshHeaderEvent());
                    }
                });
                customNavigationItemList.add(rightItem);
            }

            CustomNavigationItem rightItem=new CustomNavigationItem();
            rightItem.setItemPostionType(CustomNavigationItem.ItemPostionType.RIGHT);
            rightItem.setItemType(CustomNavigationItem.ItemType.TEXT);
            rightItem.setText("提交");
            rightItem.setLyp(PublicClass.getCustomRightItemLayoutParams(getActivity(), 43, 25, 45));
            rightItem.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//更新dataStates字段
                    BaseDialog loadingDialog = new LoadingDialog.Builder().title("请稍候").content("正在提交...").show(fragmentManager);
                    showDialog(loadingDialog);

                    // Only items flagged as changed are sent, in the format built by
                    // getactivecaridlist.
                    final List<String> activecaridlist = getactivecaridlist(carListsAdapter.getDataList());
                    OperationActiveCarList operationBaseCarIDs=new OperationActiveCarList();
                    operationBaseCarIDs.setOperationtype(CarOperationType.Update);
                    operationBaseCarIDs.setActivecaridlist(activecaridlist);
                    // The server is updated first; the local database is written only after the
                    // server reports success.
                    operationAPI.operationactivecarlist(operationBaseCarIDs,new Callback<OperationActiveCarList.Response>(){
                        @Override
                        public void success(OperationActiveCarList.Response result, Response response) {
                            if(result.isSuccess())//成功返回了，需要去sqlite中更新对应字段
                            {
                                //更新数据库
                                DatabaseUtils.instance().local_UpdateActiveCarLists(dataStore.getEmail(), activecaridlist, new DBCallback<BaseResponse>() {
                                    @Override
                                    public void success(BaseResponse dbResponse) {
                                        synchronized (carlistview) {
                                            //将temp中车款的数据状态全部更改为false
                                            updateactivecaridlist_modifystatus(carListsAdapter.getDataList(), false);
                                            currentcarlists = carListsItem_DeepCopy(carListsAdapter.getDataList());
                                        }

                                        // Leaves edit mode the way Cancel does, but keeps the
                                        // edited list.
                                        edit_status = 0;
                                        setSearchGroupEnabled(true);
                                        searchgroup.setVisibility(View.VISIBLE);
                                        bus.post(new CarListsEditStatusEvent(edit_status));
                                        bus.post(new MainActivityRefreshHeaderEvent());
                                        // The map overlay gets its own copy of the submitted
                                        // entries.
                                        bus.post(new UpdateMapOverlayEvent(new ArrayList<String>(activecaridlist)));
                                        //请求重新刷新车列表
                                        bus.post(new ManualRefreshDataEvent(0));
                                        // Now that edit_status is 0, type 1 passes the event
                                        // filter, so the list is reloaded from the database unless
                                        // a refresh is running.
                                        bus.post(new UpdateCarListsDataEvent(1));
                                        hideShowDialog();
                                    }

                                    @Override
                                    public void failure(String errorMsg) {
                                        // After a database failure the dialog closes but edit mode
                                        // stays on, so the user can submit again or cancel.
                                        hideShowDialog();
                                    }
                                });
                            }else{
                                hideShowDialog();
                                showToast(result.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            String errorMsg = Constants.RequestResultError;
                            boolean isError = true;
                            // Only 401 and 400 are shown in an error dialog, and 401 also posts
                            // NetWorkErrorEvent. Any other status, or no response at all, closes
                            // the dialog and shows the generic message as a toast.
                            if (error.getResponse() != null) {
                                switch (error.getResponse().getStatus()) {
                                    case 401:
                                        errorMsg = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                                        //触发网络返回401事件
                                        bus.post(new NetWorkErrorEvent());
                                        break;
                                    case 400:
                                        errorMsg = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultBadRequest);
                                        break;
                                    default:
                                        errorMsg = Constants.RequestResultError;
                                        isError=false;
                                        break;
                                }
                            } else {
                                isError=false;
                            }

                            if(isError==false){
                                hideShowDialog();
                                showToast(errorMsg);
                            }else{
                                hideShowDialog();
                                new ErrorDialog.Builder().title("错误").content(errorMsg).positiveButton("确定", null).show(fragmentManager);
                            }
                        }
                    });
                }
            });
            customNavigationItemList.add(rightItem);
        }
        return  customNavigationItemList;
    }


    /**
     * Clones every item, so the returned list shares no item objects with the source; source must
     * not be null.
     */
    private List<CarListsItem> carListsItem_DeepCopy(List<CarListsItem> source){
        List<CarListsItem> carListsItems=new ArrayList<CarListsItem>(source.size());
        for(CarListsItem item:source){
            carListsItems.add(item.clone());
        }
        return carListsItems;
    }

    /**
     * cache中获取ActiveCaridlist
     * @param cache
     * @return
     */
    private List<String> getactivecaridlist(List<CarListsItem> cache){
        List<String> list=new ArrayList<String>();
        for(CarListsItem item:cache){
            if(item.isChanged()){
                String car_id=Integer.toString(item.getCar_ID());
                String monitorstatus=Integer.toString(item.getMonitor_Status());
                // Each entry is the car id and monitor status joined by a comma; for example, car
                // 17 with status 1 becomes "17,1".
                list.add(car_id+","+monitorstatus);
            }
        }
        return list;
    }

    private void updateactivecaridlist_modifystatus(List<CarListsItem> cache,boolean isChange){
        for(CarListsItem item:cache){
            // Only flagged items get the new value, so passing false clears every changed flag.
            if(item.isChanged()){
                item.setIsChanged(isChange);
            }
        }
    }

    private void updateactivecaridlist_selectstatus(List<CarListsItem> cache, final int select){
        for(CarListsItem item:cache){
            // Every item is flagged, even one whose status already equalled select.
            item.setMonitor_Status(select);
            item.setIsChanged(true);
        }
    }

    @OnTouch({R.id.tab_carlists_list})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the keyboard on any touch of the list; returning false lets the list still scroll
        // and handle clicks.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }

    private void hideSoftInputFromWindow() {
        View view = getActivity().getCurrentFocus();
        // Does nothing when no view in the activity has focus, because the window token is taken
        // from the focused view.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
