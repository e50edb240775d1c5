/*
 * Keeps local car data current in the background through two repeating jobs: getData fetches car
 * GPS data and getGeocoder turns queued coordinates into addresses. Each start intent with extras
 * restarts both timers, and bus events can also start either job on a new thread. A status flag
 * per job makes any trigger skip its job while the last run has not cleared that flag. The worker
 * threads do not post to the bus themselves; they pass numeric codes through sendMessage to the
 * Handler, which turns each code into a bus event.
 */
package com.cyvetro.zgtgps.activities;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.cyvetro.zgtgps.BaseApplication;
import com.cyvetro.zgtgps.database.DatabaseUtils;
import com.cyvetro.zgtgps.events.ManualRefreshDataEvent;
import com.cyvetro.zgtgps.events.NetWorkErrorEvent;
import com.cyvetro.zgtgps.events.ReceiveGetCarAddressInfoEvent;
import com.cyvetro.zgtgps.events.SendGetCarAddressInfoEvent;
import com.cyvetro.zgtgps.events.UpdateCarListsDataEvent;
import com.cyvetro.zgtgps.models.geocoderaddress.BaiduAddressInfo;
import com.cyvetro.zgtgps.models.geocoderaddress.CommonAddressInfo;
import com.cyvetro.zgtgps.models.profile.ActiveCarInfoItem;
import com.cyvetro.zgtgps.models.profile.CarMarkerType;
import com.cyvetro.zgtgps.models.profile.CarOperationType;
import com.cyvetro.zgtgps.models.profile.CheckSysConfig;
import com.cyvetro.zgtgps.models.profile.GetActiveCarGpsInfo;
import com.cyvetro.zgtgps.models.profile.GetActiveCarLists;
import com.cyvetro.zgtgps.models.profile.GetCarAddressInfo;
import com.cyvetro.zgtgps.models.profile.GetCarAddressInfoItem;
import com.cyvetro.zgtgps.models.profile.OperationActiveCarList;
import com.cyvetro.zgtgps.modules.DaggerPullDataServiceComponent;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.network.GeocoderAddressAPI;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.Constants;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.Strings;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class PullDataService extends Service {

    public static final String TAG = "PullDataService"; //Logcat标签
    /**
     * Built once in onCreate and reused by every GPS timer, which wraps it in a fresh TimerTask.
     */
    private TimerTask getdatatask;//获取GPS信息Timer任务
    private Timer getdatatimer;//获取GPS信息定时器
    private TimerTask getgeocodertask;//获取Geocoder任务
    private Timer getgeocodertimer;//获取Geocoder定时器

    /**
     * True while a getData run is pending or running; the trigger that starts the run sets it and
     * getData clears it in its finally block, so timer ticks and manual refreshes that arrive in
     * between are dropped, not queued.
     */
    private boolean getdata_requeststatus = false;//获取GPS信息状态
    /**
     * Same guard for getGeocoder, set by its timer task or by the address-request event and
     * cleared when getGeocoder ends.
     */
    private boolean getgeocoder_requeststatus = false;//获取Geocoder状态

    /**
     * Filled by PullDataService_MembersInjector during the inject call in onCreate; these fields
     * are null before that call.
     */
    @Inject
    DataStore dataStore;
    @Inject
    Bus bus;
    @Inject
    OperationAPI operationAPI;
    @Inject
    GeocoderAddressAPI geocoderAddressAPI;


    /**
     * Gets the app-wide component from the Application object, which must be a BaseApplication or
     * the cast throws ClassCastException.
     */
    private ApplicationComponent applicationComponent(){
        return ((BaseApplication)getApplicationContext()).applicationComponent();
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // Injection must come before bus.register, since the bus field is null until it runs.
        DaggerPullDataServiceComponent
                .builder()
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
        // From here the @Subscribe methods below receive events until onDestroy unregisters the
        // service.
        bus.register(this);
        getdata_requeststatus = false;
        getgeocoder_requeststatus = false;
        // A tick starts getData only when no run is in flight; the task sets the flag itself and
        // getData clears it when it finishes.
        getdatatask = new TimerTask() {
            @Override
            public void run() {
                if(getdata_requeststatus==false){
                    getdata_requeststatus = true;
                    getData(0);
                }
            }
        };
        getgeocodertask = new TimerTask() {
            @Override
            public void run() {
                if(getgeocoder_requeststatus==false){
                    getgeocoder_requeststatus = true;
                    getGeocoder();
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG," PullDataService onStartCommand");
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle!=null){
                //更新时间间隔（毫秒）
                int period = bundle.getInt("period");
                //关闭获取GPS信息定时器
                if(getdatatimer!=null){
                    // A cancelled Timer cannot schedule tasks again, so it is dropped and a new
                    // one is made below.
                    getdatatimer.cancel();
                    getdatatimer = null;
                }
                //关闭获取Geocoder定时器
                if(getgeocodertimer!=null){
                    getgeocodertimer.cancel();
                    getgeocodertimer = null;
                }
                //初始化定时器对象
                getdatatimer = new Timer();
                getgeocodertimer = new Timer();
                // Clearing the flags lets the first tick of each new timer start its job.
                getdata_requeststatus = false;
                getgeocoder_requeststatus = false;
                // A TimerTask can be scheduled only once, so each new timer gets a fresh task that
                // runs the one made in onCreate.
                //启动获取GPS信息定时器
                getdatatimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getdatatask.run();
                    }
                },0,period);
                //启动获取Geocoder信息定时器（GPS任务定时器间隔时间+2秒）
                getgeocodertimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getgeocodertask.run();
                    }
                },0,period+2000);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by start intents
        // and bus events.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // Cancelling stops further ticks, but a getData or getGeocoder run already executing on a
        // timer thread goes on to its end.
        if(getdatatimer!=null){
            getdatatimer.cancel();
            getdatatimer = null;
        }
        if(getgeocodertimer!=null){
            getgeocodertimer.cancel();
            getgeocodertimer = null;
        }
        Log.v(TAG,"PullDataService onDestroy");
    }

    //region 手动更新车辆信息
    @Subscribe
    public void onManualRefreshDataEvent(ManualRefreshDataEvent event){
        Log.v(TAG,"onManualRefreshDataEvent execute");
        final int updatetype = event.getUpdatetype();
        if(getdata_requeststatus==false){
            getdata_requeststatus = true;
            //手动更新时开启线程获取车辆信息
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getData(updatetype);
                }
            }).start();
        }
    }
    //endregion

    //region 手动拉取地址信息
    @Subscribe
    public void onSendGetCarAddressInfoEvent(SendGetCarAddressInfoEvent event){
        Log.v(TAG,"onSendGetCarAddressInfoEvent execute");
        //更新请求
        DatabaseUtils.instance().local_sync_UpdateCarGetAddressInfo(dataStore.getEmail(),event.getSendData());
        if(getgeocoder_requeststatus==false){
            getgeocoder_requeststatus=true;
            //开启线程获取地址信息
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getGeocoder();
                }
            }).start();
        }

    }
    //endregion

    //region 获取车辆信息
    private void getData(int updatetype){
        Log.v(TAG,"getData execute");
        try{
            //如果用户已经授权
            if(dataStore.isAuthorized()){
                //检查服务器系统参数是否变更
                CheckSysConfig.Response checkresponse = DatabaseUtils.instance().local_sync_CheckSysConfig(dataStore.getEmail());
                //手动更新或系统参数已变更时同步车辆列表
                if(updatetype==1 || (checkresponse.isSuccess()==true && checkresponse.isChange()==true)){
                    //1.1同步服务器车辆列表
                    OperationActiveCarList syncactivecar = new OperationActiveCarList();
                    //1.2.1如果为用户自定义 获取车辆列表并重置
                    if(PublicClass.g_carlistshowtype == 1){
                        List<String> carlist = new ArrayList<String>();//创建一个空的携带车辆列表
                        GetActiveCarLists.Response carlistresponse = DatabaseUtils.instance().local_sync_GetActiveCarLists(dataStore.getEmail());
                        if(carlistresponse.isSuccess()){
                            carlist = carlistresponse.getActivecaridlist();
                        }
                        syncactivecar.setOperationtype(CarOperationType.Reset);
                        syncactivecar.setActivecaridlist(carlist);
                    }else{
                        //1.2.2否则添加全部车辆
                        syncactivecar.setOperationtype(CarOperationType.AddAll);
                        // AddAll takes no ID list, so null is sent in its place.
                        syncactivecar.setActivecaridlist(null);
                    }
                    OperationActiveCarList.Response syncactivecarresponse = operationAPI.sync_operationactivecarlist(syncactivecar);
                    // The config timestamps are only rewritten after a successful sync, so after a
                    // failed sync the stored config stays as it was.
                    if(syncactivecarresponse!=null&& syncactivecarresponse.isSuccess()){
                        //1.3更新本地系统参数时间戳
                        Date sysDate = new Date();
                        // Local time as a 14-digit string, such as 20000101083000, written under
                        // both config keys below.
                        String timestamp = Strings.getLocalTimeStrFromLocalTime(sysDate,"yyyyMMddHHmmss");
                        DatabaseUtils.instance().local_sync_UpdateSysConfig(dataStore.getEmail(), "1", timestamp);
                        DatabaseUtils.instance().local_sync_UpdateSysConfig(dataStore.getEmail(), "2", timestamp);
                    }
                }
                //2.获取车辆信息
                List<ActiveCarInfoItem> activecargpsinfolist;
                GetActiveCarGpsInfo.Response activecarresponse = operationAPI.sync_getactivecargpsinfo();
                if(activecarresponse!=null&& activecarresponse.isSuccess()){
                    activecargpsinfolist = activecarresponse.getActivecargpsinfolist();
                    if(activecargpsinfolist!=null && activecargpsinfolist.size()>0){
                        //2.1 更新车辆GPS数据（平台 => 库）
                        DatabaseUtils.instance().local_DBTable_Sync_UpdateCarLists(dataStore.getEmail(),activecargpsinfolist);
                        //通知车辆列表数据已更新
                        sendMessage(1, null);
                    }else{
                        //通知无车辆数据
                        sendMessage(0, null);
                    }
                }
            }else{
                // A non-null obj makes the Handler post NetWorkErrorEvent(2) for an unauthorized
                // user, unlike the server 401 below, which sends null.
                sendMessage(401,new Object());
                getdata_requeststatus = false;
            }
        }catch(RetrofitError re){
            String errormsg = Constants.RequestResultError;
            if(re.getResponse()!=null){
                switch(re.getResponse().getStatus()){
                    case 400://Bad Request
                        errormsg = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultBadRequest);
                        break;
                    case 401://Unauthorized
                        errormsg = PublicClass.GetLocalizationWithKey(Constants.LocalizationDic.Global_RequestResultUnauthorized);
                        sendMessage(401,null);
                        break;
                    default:
                        errormsg = Constants.RequestResultError;
                        break;
                }
            }
            Log.v(TAG,"getData Error => "+re.getMessage());
        }finally{
            // Runs on every exit path, so a failure cannot leave the flag set and block later
            // ticks.
            getdata_requeststatus = false;
        }
    }
    //endregion

    //region 获取地址信息
    private void getGeocoder(){
        Log.v(TAG,"getGeocoder execute");
        try{
            //1.Geocoder取地址
            GetCarAddressInfo.Response addressinforesponse = DatabaseUtils.instance().local_sync_GetCarAddressInfo(dataStore.getEmail(),8);//每次获取前8条
            int addressinfocount = addressinforesponse.getGetcaraddressinfolist().size();
            if(addressinforesponse.isSuccess() && addressinfocount>0){
                // Set by the first item whose destination includes the car list fragment; once it
                // is true, the check is skipped for the remaining items.
                boolean notifycarlists = false;
                for(int j=0;j<addressinfocount;j++){
                    GetCarAddressInfoItem addressinfoitem = addressinforesponse.getGetcaraddressinfolist().get(j);
                    //判断是否需要通知车辆列表刷新
                    if(notifycarlists==false){
                        if (PublicClass.isHaveDestination(addressinfoitem.getData_Destination(), Main_CarLists_Fragment.class.getSimpleName())) {
                            notifycarlists = true;
                        }
                    }
                    // "ERROR" is kept when the lookup fails, returns a blank address or the GPS time
                    // cannot be read.
                    String currentaddress = "ERROR";
                    boolean haveresult = false;
                    // =======================获取百度服务器逆解析地址==========================
                    //百度服务器逆解析
                    if(PublicClass.getaddressmodel==0){
                        final BaiduAddressInfo request = new BaiduAddressInfo();
                        request.setAK(PublicClass.baiduak);
                        // Coordinates go as a "latitude,longitude" string and are marked as
                        // WGS-84.
                        request.setLocation(Double.toString(addressinfoitem.getLatitude())+","+Double.toString(addressinfoitem.getLongitude()));
                        request.setOutPut("json");
                        request.setCoordType("wgs84ll");
                        request.setPois(0);
                        // Exceptions from the call or from reading the result are swallowed, so
                        // one failed lookup does not stop the rest of the batch.
                        try{
                            final BaiduAddressInfo.Response syncresponse = geocoderAddressAPI.sync_getcaraddressinfo(request.getAK(),request.getLocation(),request.getOutPut(),request.getCoordType(),request.getPois());
                            if(syncresponse.isSuccess()){
                                if(!Strings.isBlank(syncresponse.getResult().getFormatted_address())){
                                    try{
                                        // The GPS time is reduced to HH:mm:ss, which gives results
                                        // such as "08:15:30 -> " followed by the address.
                                        String messagetime = PublicClass.getDateTimebyString(PublicClass.getDateTimeByString(PublicClass.jsonDateFormat(addressinfoitem.getGpsTime(),0),"yyyy-MM-dd HH:mm:ss"),"HH:mm:ss");
                                        currentaddress = messagetime + " -> " + syncresponse.getResult().getFormatted_address();
                                        haveresult = true;
                                        try{
                                            Log.v(TAG,"解析地址："+currentaddress);
                                        }catch (Exception e){
                                        }
                                    }
                                    catch (Exception e){
                                    }
                                }
                            }
                        }catch(Exception de){

                        }
                    }
                    // =======================获取百度服务器逆解析结束==========================
                    // =======================获取通用地址服务逆解析地址==========================
                    //通用地址服务逆解析
                    if(PublicClass.getaddressmodel==1){
                        final CommonAddressInfo request = new CommonAddressInfo();
                        request.setLatitude(Double.toString(addressinfoitem.getLatitude()));
                        request.setLongitude(Double.toString(addressinfoitem.getLongitude()));
                        request.setOutput("json");
                        request.setCoordtype("wgs84ll");
                        request.setShowtype(0);
                        try{
                            // Same flow as the branch above, but the request goes through
                            // operationAPI as one object instead of separate query values.
                            final CommonAddressInfo.Response syncresponse = operationAPI.getcommonaddress(request);
                            if(syncresponse.isSuccess()){
                                if(!Strings.isBlank(syncresponse.getResult().getFormatted_address())){
                                    try{
                                        String messagetime = PublicClass.getDateTimebyString(PublicClass.getDateTimeByString(PublicClass.jsonDateFormat(addressinfoitem.getGpsTime(),0),"yyyy-MM-dd HH:mm:ss"),"HH:mm:ss");
                                        currentaddress = messagetime + " -> " + syncresponse.getResult().getFormatted_address();
                                        haveresult = true;
                                        try{
                                            Log.v(TAG,"解析地址："+currentaddress);
                                        }catch (Exception e){
                                        }
                                    }
                                    catch (Exception e){
                                    }
                                }
                            }
                        }catch(Exception de){

                        }
                    }
                    // =======================获取通用地址服务逆解析地址结束==========================
                    DatabaseUtils.instance().local_sync_RemoveCarAddressInfo(dataStore.getEmail(),addressinfoitem.getRecNo());//删除已处理的地址请求记录
                    String commandstr = "";
                    if(haveresult==true){
                        // A status line stamped with the current time, such as "09:00:02 <- "
                        // followed by the success or failure text.
                        commandstr = PublicClass.getDateTimebyString(new Date(),"HH:mm:ss") + " <- 获取地址成功";
                    }else{
                        commandstr = PublicClass.getDateTimebyString(new Date(),"HH:mm:ss") + " <- 获取地址失败";
                    }
                    //更新UI控件
                    if(addressinfoitem.getSourceType()== CarMarkerType.Normal){//如果请求地址对象为Normal，则直接更新DB
                        // Only Normal markers get their address written to the car table; other
                        // source types get the result only through the code-101 event.
                        DatabaseUtils.instance().local_sync_UpdateAddressInfo(dataStore.getEmail(),Integer.toString(addressinfoitem.getCar_ID()),commandstr,currentaddress);
                    }
                    addressinfoitem.setAddress(currentaddress);
                    addressinfoitem.setCommandStr(commandstr);
                    // The item travels in msg.obj to the Handler, which wraps it in a
                    // ReceiveGetCarAddressInfoEvent.
                    sendMessage(101,addressinfoitem);
                }
                //刷新车辆列表控件
                if(notifycarlists==true){
                    //通知UI更新地址指示信息
                    sendMessage(2,null);
                }
            }
        }finally {
            // Clears the flag even when a database call throws, so later ticks are not blocked.
            getgeocoder_requeststatus = false;
        }
        getgeocoder_requeststatus = false;
    }
    //endregion

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                //无CarList数据
                case 0:
                    bus.post(new UpdateCarListsDataEvent(0));
                    break;
                //CarList数据更新成功
                case 1:
                    bus.post(new UpdateCarListsDataEvent(1));
                    break;
                //通知UI更新地址指示信息
                case 2:
                    bus.post(new UpdateCarListsDataEvent(2));
                    break;
                //回传地址解析结果
                case 101:
                    final GetCarAddressInfoItem addressinfoitem = (GetCarAddressInfoItem) msg.obj;
                    ReceiveGetCarAddressInfoEvent receiveEvent = new ReceiveGetCarAddressInfoEvent();
                    receiveEvent.setSendData(addressinfoitem);
                    bus.post(receiveEvent);
                    break;
                //NetWork错误
                case 401:
                    // Null obj comes from an HTTP 401 in getData; non-null obj comes from the
                    // failed authorization check.
                    if(msg.obj==null){
                        bus.post(new NetWorkErrorEvent(1));//服务器返回401
                    }else{
                        bus.post(new NetWorkErrorEvent(2));//用户未授权
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * obj is only set when non-null, so codes 0, 1 and 2 and the HTTP-401 path reach the Handler
     * with msg.obj null.
     */
    private void sendMessage(int what,Object obj){
        Message msg = new Message();
        msg.what = what;
        if(obj!=null){
            msg.obj = obj;
        }
        handler.sendMessage(msg);
    }
}
