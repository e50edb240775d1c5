/*
 * Keeps a per-user local SQLite cache: the car list with latest positions, localization strings,
 * two config timestamps, per-car GPS logs, queued address lookups and queued position records, all
 * through one MyDBHelper opened when the shared instance is built. Methods named local_sync_ run
 * on the caller's thread and return their response. The others queue the same kind of work as a
 * BackgroundTask on an executor built on a one-thread pool and pass the result to a DBCallback.
 * Responses start as FAILURE and become SUCCESS only when no caught statement failed. Car rows are
 * inserted with placeholder positions, then filled by the position and address updates.
 */
package com.cyvetro.zgtgps.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.cyvetro.zgtgps.BaseApplication;
import com.cyvetro.zgtgps.entity.CarListsChildItem;
import com.cyvetro.zgtgps.entity.CarListsGroupItem;
import com.cyvetro.zgtgps.entity.CarListsQueryCondition;
import com.cyvetro.zgtgps.entity.LocalizationDataResult;
import com.cyvetro.zgtgps.entity.UIMessageItem;
import com.cyvetro.zgtgps.entity.UIMessagesResult;
import com.cyvetro.zgtgps.models.BaseResponse;
import com.cyvetro.zgtgps.models.ResultStatus;
import com.cyvetro.zgtgps.models.profile.ActiveCarInfoItem;
import com.cyvetro.zgtgps.models.profile.CarInfoItem;
import com.cyvetro.zgtgps.models.profile.CarLists;
import com.cyvetro.zgtgps.models.profile.CarListsGroup;
import com.cyvetro.zgtgps.models.profile.CarListsItem;
import com.cyvetro.zgtgps.models.profile.CarMarkerType;
import com.cyvetro.zgtgps.models.profile.CarPositionItem;
import com.cyvetro.zgtgps.models.profile.CheckSysConfig;
import com.cyvetro.zgtgps.models.profile.GetActiveCarLists;
import com.cyvetro.zgtgps.models.profile.GetCarAddressInfo;
import com.cyvetro.zgtgps.models.profile.GetCarAddressInfoItem;
import com.cyvetro.zgtgps.models.profile.GetCarGpsLog;
import com.cyvetro.zgtgps.models.profile.GetCarGpsLogItem;
import com.cyvetro.zgtgps.models.profile.GetPositionDataInfo;
import com.cyvetro.zgtgps.models.profile.PositionDataItem;
import com.cyvetro.zgtgps.models.profile.ProcessCallBack;
import com.cyvetro.zgtgps.models.profile.QueryGroupData;
import com.cyvetro.zgtgps.task.BackgroundExecutor;
import com.cyvetro.zgtgps.task.BackgroundTask;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.cyvetro.zgtgps.utils.Strings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Every method reads or writes through the one helper held here. The local_sync_ methods bypass
 * the executor, so their statements are not ordered against work still waiting in the queue.
 */
public class DatabaseUtils {
    /**
     * Created lazily by instance(). The first call is the one that opens the database file.
     */
    private static DatabaseUtils sDatabaseUtils = null;

    /**
     * Returns the shared object, building it on the first call. Later calls return that same
     * object even after CloseDatabase, because the field is never cleared.
     */
    public static DatabaseUtils instance
            () {
        if (sDatabaseUtils == null) {
            sDatabaseUtils = new DatabaseUtils();
        }
        return sDatabaseUtils;
    }

    //region(构造函数)
    private static final String DataBaseName = PublicClass.APP_Name + "_250.sqlite";
    /**
     * Tag for every Log.v call in the class, so all database messages can be filtered together.
     */
    public static final String TAG = "DatabaseUtils";
    /**
     * Built on Executors.newFixedThreadPool(1), so every queued task shares one worker thread. The
     * sync methods do not go through it.
     */
    private BackgroundExecutor sbackgroundExecutor_Serial = null;
    /**
     * Set once in the constructor and used by all query and execSQL calls.
     */
    private MyDBHelper sMyDBHelper = null;
    private Context sContext = null;

    /**
     * Uses the application context from BaseApplication rather than a caller's context. It opens a
     * file whose name is PublicClass.APP_Name followed by "_250.sqlite". Because the constructor
     * is public, calling it directly creates a second executor and opens the helper again, apart
     * from instance().
     */
    public DatabaseUtils
            () {
        this.sContext = BaseApplication.getInstance();
        this.sbackgroundExecutor_Serial = new DBBackgroundExecutorService(Executors.newFixedThreadPool(1));

        this.sMyDBHelper = MyDBHelper.instance();
        sMyDBHelper.open(this.sContext, DataBaseName);
        Log.v(TAG, "DatabaseUtils init");
    }

    /**
     * Closes the shared helper but leaves this object in place. Any method called afterwards goes
     * through the same, now closed, helper.
     */
    public void CloseDatabase() {
        if (this.sMyDBHelper != null) {
            sMyDBHelper.close();
        }
    }

    /**
     * Loads every stored string for one language into a key-to-text map. The defaults set before
     * the query (version "0", needupdate false) are what an unknown language gets back. When at
     * least one row exists, the version is taken from the last row the cursor read and needupdate
     * becomes true. For example, 3 rows stamped "5" give a map of size 3, localversion "5" and
     * needupdate true. A query exception is not caught, so it reaches the caller.
     */
    public LocalizationDataResult local_sync_GetLocalizationDataWithLanguage(String language) {
        LocalizationDataResult result = new LocalizationDataResult();
        result.setStatus(ResultStatus.FAILURE);
        // Only the table name goes through format. The language itself is bound as a parameter.
        String sql = String.format("SELECT * from %s where localizationcountry=? ", "localization");
        String[] args = new String[]{language};
        String localVersion = "0";
        result.setLocalizationdata(new HashMap<String, String>());
        result.setLocalversion("0");
        result.setLocallanguage(language);
        result.setNeedupdate(false);

        Cursor cursor = sMyDBHelper.query(sql, args);
        // If two rows share a uikey, the later row overwrites the earlier one in the map.
        while (cursor.moveToNext()) {
            localVersion = cursor.getString(cursor.getColumnIndex("localizationversion"));
            String uikey = cursor.getString(cursor.getColumnIndex("uikey"));
            String uicontent = cursor.getString(cursor.getColumnIndex("uicontent"));
            result.getLocalizationdata().put(uikey, uicontent);
        }
        cursor.close();
        if (result.getLocalizationdata().size() > 0) {
            result.setLocalversion(localVersion);
            result.setNeedupdate(true);
        }
        // Reached only if the query and the loop did not throw, so an empty result is still
        // SUCCESS.
        result.setStatus(ResultStatus.SUCCESS);
        Log.v(TAG, "local_sync_GetLocalizationDataWithLanguage execute => count:" + result.getLocalizationdata().size());
        return result;
    }

    /**
     * Replaces all stored strings for the result's language on the executor. It deletes the old
     * rows, then inserts each message stamped with getNewVersion. The callback may be null.
     */
    public void local_UpdateLocalizationDataWithUIMessagesResult(final UIMessagesResult uiMessagesResult, final DBCallback<LocalizationDataResult> dbCallback) {
        sbackgroundExecutor_Serial.execute(new BackgroundTask<LocalizationDataResult>() {
            @Override
            public LocalizationDataResult runTask() {
                LocalizationDataResult result = new LocalizationDataResult();
                result.setStatus(ResultStatus.FAILURE);
                boolean bhaserror = false;
                // This first delete is outside any try. An exception here leaves runTask without
                // producing a result, rather than becoming a FAILURE status.
                String sql = String.format("Delete from %s where localizationcountry=?", "localization");
                String[] args = new String[]{uiMessagesResult.getLocallanguage()};
                sMyDBHelper.execSQL(sql, args);

                sql = String.format("INSERT INTO %s(localizationversion,localizationcountry,uikey,uicontent) VALUES(?,?,?,?)", "localization");

                // Messages are inserted in list order, one statement each, with no transaction
                // around them.
                for (int index = 0; index < uiMessagesResult.getMessageItems().size(); index++) {
                    UIMessageItem item = uiMessagesResult.getMessageItems().get(index);
                    // Every row of the run carries the same version string, which
                    // local_sync_GetLocalizationDataWithLanguage later reports from the last row
                    // it reads.
                    args = new String[]{String.valueOf(uiMessagesResult.getNewVersion()), uiMessagesResult.getLocallanguage(), item.getUiKey(), item.getUiContent()};
                    try {
                        sMyDBHelper.execSQL(sql, args);
                    } catch (Exception e) {
                        bhaserror = true;
                        sql = String.format("Delete from %s where localizationcountry=?", "localization");
                        args = new String[]{uiMessagesResult.getLocallanguage()};
                        sMyDBHelper.execSQL(sql, args);
                        break;
                    }
                }
                // SUCCESS only when every insert ran. The cleanup path always yields FAILURE.
                result.setStatus(bhaserror == false ? ResultStatus.SUCCESS : ResultStatus.FAILURE);
                // The map comes back empty even on success. A caller needing the strings has to
                // read them back with the sync getter.
                result.setLocalizationdata(new HashMap<String, String>());
                result.setLocallanguage(uiMessagesResult.getLocallanguage());
                // Reports getLocalversion, not the getNewVersion value that was just written into
                // the rows.
                result.setLocalversion(uiMessagesResult.getLocalversion());
                result.setNeedupdate(false);

                Log.v(TAG, "local_UpdateLocalizationDataWithUIMessagesResult execute => count:" + uiMessagesResult.getMessageItems().size());
                return result;
            }

            @Override
            public void postExecute(LocalizationDataResult result) {
                // A null callback is accepted: the result is then simply dropped.
                if (dbCallback == null) {
                    return;
                }
                if (result.isSuccess()) {
                    dbCallback.success(result);
                } else {
                    // getMessage is whatever the result holds by default, since no message is set
                    // in runTask.
                    dbCallback.failure(result.getMessage());
                }
            }
        });
    }

    /**
     * Replaces one user's car list on the caller's thread. It clears the user's car rows and
     * queued address lookups, then inserts each car unmonitored with zeroed position fields. The
     * group id and name are stored exactly as the items carry them; no regrouping happens here.
     */
    public BaseResponse local_sync_UpdateCarLists(String userid, List<CarInfoItem> datalist) {
        BaseResponse response = new BaseResponse();
        response.setStatus(ResultStatus.FAILURE);
        boolean bhaserror = false;
        // A failed delete is only logged and does not count as an error, so the status reflects
        // the inserts alone.
        String sql = String.format("Delete from %s where userid=?", "carlists");
        String[] args = new String[]{userid};
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            Log.v(TAG, "local_sync_UpdateCarLists(carlists) Delete all failure.");
        }

        // Queued address lookups for this user are cleared together with the car rows they were
        // queued for.
        sql = String.format("Delete from %s where userid=?", "cargetaddressinfo");
        args = new String[]{userid};
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            Log.v(TAG, "local_sync_UpdateCarLists(cargetaddressinfo) Delete all failure.");
        }

        // An empty list leaves the user with no car rows and no queued lookups, and still returns
        // SUCCESS.
        if (datalist.size() > 0) {
            for (int index = 0; index < datalist.size(); index++) {
                CarInfoItem item = datalist.get(index);
                // The 26 columns must line up one-to-one with the args below. Address,
                // operation_status and systemaddress are not listed, so new rows get whatever
                // default the table gives them.
                sql = String.format("INSERT INTO %s(userid,car_id,monitor_status,mobile_vehicleregistration,linkman1,mobile_driver,mobile_consumer_id,mobile_consumer_name,mobile_id,mobile_type,mobile_sim,mobile_sn,netparameter,gpstime,recvtime,longitude,latitude,speed,head,gpsvalid,gpsstate,userstatu,flag,mileages,oilcapacity,temperature) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "carlists");
                // The first 13 values come from the item, with monitor_status "0". The last 13 are
                // placeholders: empty strings for times and text states, "0" for numbers. The
                // position update later overwrites them.
                args = new String[]{userid, Integer.toString(item.getCar_ID()), "0", item.getMobile_VehicleRegistration(), item.getLinkMan1(), item.getMobile_Driver(),
                        Integer.toString(item.getMobile_Consumer_ID()), item.getMobile_Consumer_Name(), item.getMobile_ID(), Integer.toString(item.getMobile_Type()), item.getMobile_Sim(), item.getMobile_SN(), item.getNetParameter(), "", "", "0", "0", "0", "0", "0", "", "", "0", "0", "0", "0"};
                try {
                    sMyDBHelper.execSQL(sql, args);
                } catch (Exception e) {
                    // A failed car is logged and skipped. The remaining cars are still inserted,
                    // but the overall status becomes FAILURE.
                    bhaserror = true;
                    Log.v(TAG, "local_sync_UpdateCarLists insert failure car_id:" + item.getCar_ID());
                }
            }
        }
        if (bhaserror == false) {
            response.setStatus(ResultStatus.SUCCESS);
        }
        Log.v(TAG, "local_sync_UpdateCarLists execute");
        return response;
    }


    /**
     * Queued version of the car-list replace that also assigns groups. It derives group ids and
     * names from each item's CLZB field, sets monitor_status from PublicClass.g_carlistshowtype,
     * and reports progress through processCallBack once per car. Both callbacks are called without
     * a null check, so both must be non-null; processCallBack is only needed when the list is
     * non-empty.
     */
    public void local_UpdateCarLists(final String userid, final List<CarInfoItem> datalist, final DBCallback<BaseResponse> dbCallback, final ProcessCallBack processCallBack) {
        sbackgroundExecutor_Serial.execute(new BackgroundTask<BaseResponse>() {
            @Override
            public BaseResponse runTask() {
                BaseResponse response = new BaseResponse();
                response.setStatus(ResultStatus.FAILURE);
                boolean bhaserror = false;
                String sql = String.format("Delete from %s where userid=?", "carlists");
                String[] args = new String[]{userid};
                try {
                    sMyDBHelper.execSQL(sql, args);
                } catch (Exception e) {
                    Log.v(TAG, "local_UpdateCarLists(carlists) Delete all failure.");
                }

                sql = String.format("Delete from %s where userid=?", "cargetaddressinfo");
                args = new String[]{userid};
                try {
                    sMyDBHelper.execSQL(sql, args);
                } catch (Exception e) {
                    Log.v(TAG, "local_UpdateCarLists(cargetaddressinfo) Delete all failure.");
                }

                // Total used as the denominator in the progress calls.
                int ndatacount = datalist.size();

                String strgroupname = null;
                int ngroupid = -1;
                // Maps a group name to its id. The two built-in labels both map to 99999, so they
                // sort after the numbered groups in the queries ordered by mobile_consumer_id.
                Map<String, Integer> groups = new HashMap<String, Integer>();
                groups.put("所有车辆", 99999);
                groups.put("未分组", 99999);

                if (datalist.size() > 0) {
                    // the first car with a real group name decides whether grouping is used at all
                    for (int i = 0; i < datalist.size(); i++) {
                        // A name that is null or empty per PublicClass.isEmpty, blank after trim,
                        // or equal to "无" does not count as a real group.
                        CarInfoItem candidate = datalist.get(i);
                        if (PublicClass.isEmpty(candidate.getCLZB()) != true) {
                            if (candidate.getCLZB().trim().equalsIgnoreCase("") == false && candidate.getCLZB().trim().equalsIgnoreCase("无") == false) {
                                strgroupname = candidate.getCLZB().trim();
                                break;
                            }
                        }
                    }

                    // Worked example: CLZB values "A", "", "B", "A" give strgroupname "A". The
                    // first car gets id 1. The second is renamed "未分组" and gets 99999. "B" gets 2,
                    // and the last "A" reuses 1. If no car has a real group name, every car gets
                    // id 99999 and the name "所有车辆".
                    for (int index = 0; index < datalist.size(); index++) {
                        // Called before each insert, with a 1-based position, so the last call is
                        // (n, n).
                        processCallBack.process(index + 1, ndatacount);
                        CarInfoItem item = datalist.get(index);

                        if (PublicClass.isEmpty(strgroupname) == true) {
                            item.setMobile_Consumer_ID(groups.get("所有车辆"));
                            item.setMobile_Consumer_Name("所有车辆");
                        } else {
                            // This writes back into the caller's item, so after the run its CLZB
                            // holds "未分组" instead of the empty or "无" value.
                            if (PublicClass.isEmpty(item.getCLZB()) == true || item.getCLZB().trim().equalsIgnoreCase("") == true || item.getCLZB().trim().equalsIgnoreCase("无") == true) {
                                item.setCLZB("未分组");
                            }

                            // Ids are handed out in order of first appearance, starting at 1. The
                            // ngroupid < 0 test only marks that no id has been given yet.
                            if (groups.containsKey(item.getCLZB()) == false) {
                                if (ngroupid < 0) {
                                    ngroupid = 1;
                                } else {
                                    ngroupid += 1;
                                }
                                // Names are compared untrimmed here, while the first-name search
                                // trimmed them. For example, "A " and "A" become separate groups.
                                groups.put(item.getCLZB(), ngroupid);
                            }
                            item.setMobile_Consumer_ID(groups.get(item.getCLZB()));
                            item.setMobile_Consumer_Name(item.getCLZB());
                        }

                        // Cars are inserted as monitored ("1") unless the show type is 1, in which
                        // case they start unmonitored.
                        String striscarselected = "1";
                        if (PublicClass.g_carlistshowtype == 1) {
                            striscarselected = "0";
                        }

                        sql = String.format("INSERT INTO %s(userid,car_id,monitor_status,mobile_vehicleregistration,linkman1,mobile_driver,mobile_consumer_id,mobile_consumer_name,mobile_id,mobile_type,mobile_sim,mobile_sn,netparameter,gpstime,recvtime,longitude,latitude,speed,head,gpsvalid,gpsstate,userstatu,flag,mileages,oilcapacity,temperature) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "carlists");
                        args = new String[]{userid, Integer.toString(item.getCar_ID()), striscarselected, item.getMobile_VehicleRegistration(), item.getLinkMan1(), item.getMobile_Driver(),
                                Integer.toString(item.getMobile_Consumer_ID()), item.getMobile_Consumer_Name(), item.getMobile_ID(), Integer.toString(item.getMobile_Type()), item.getMobile_Sim(), item.getMobile_SN(), item.getNetParameter(), "", "", "0", "0", "0", "0", "0", "", "", "0", "0", "0", "0"};
                        try {
                            sMyDBHelper.execSQL(sql, args);
                        } catch (Exception e) {
                            bhaserror = true;
                            Log.v(TAG, "local_UpdateCarLists insert failure car_id:" + item.getCar_ID());
                        }
                    }
                }
                if (bhaserror == false) {
                    response.setStatus(ResultStatus.SUCCESS);
                }
                Log.v(TAG, "local_UpdateCarLists execute");
                return response;
            }

            @Override
            public void postExecute(BaseResponse response) {
                // dbCallback is dereferenced unconditionally here, unlike the localization update,
                // which accepts null.
                if (response.isSuccess()) {
                    dbCallback.success(response);
                } else {
                    dbCallback.failure(response.getMessage());
                }
            }
        });
    }

    /**
     * Reads the user's cars as a flat list on the executor, ordered by group id and then
     * registration. The carlist is set but not the carlistdic map.
     */
    public void local_GetCarLists(final String userid, final CarListsQueryCondition condition, final DBCallback<CarLists.Response> dbCallback) {
        sbackgroundExecutor_Serial.execute(new BackgroundTask<CarLists.Response>() {
            @Override
            public CarLists.Response runTask() {

                CarLists.Response response = new CarLists.Response();
                response.setStatus(ResultStatus.FAILURE);

                List<CarListsItem> datalist = new ArrayList<CarListsItem>();
                String sql = "";
                String[] args = null;
                // A blank search text returns all of the user's cars. Otherwise a car matches when
                // its registration or linkman1 contains the text.
                if (Strings.isBlank(condition.getCarnumber())) {
                    sql = String.format("SELECT * from %s where userid=? order by mobile_consumer_id,mobile_vehicleregistration", "carlists");
                    args = new String[]{userid};
                } else {
                    sql = String.format("SELECT * from %s where userid=? and ((mobile_vehicleregistration like ?) or (linkman1 like ?))  order by mobile_consumer_id,mobile_vehicleregistration", "carlists");
                    // The text is only wrapped in %, so any % or _ typed into it also act as LIKE
                    // wildcards.
                    args = new String[]{userid, "%" + condition.getCarnumber() + "%", "%" + condition.getCarnumber() + "%"};
                }

                Cursor cursor = sMyDBHelper.query(sql, args);
                while (cursor.moveToNext()) {
                    CarListsItem item = new CarListsItem();
                    // Each column is looked up by name. The address, operation_status and
                    // systemaddress columns are filled only by the later position and address
                    // updates, not by the list replace.
                    item.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
                    item.setCar_ID(cursor.getInt(cursor.getColumnIndex("car_id")));
                    item.setMonitor_Status(cursor.getInt(cursor.getColumnIndex("monitor_status")));
                    item.setMobile_VehicleRegistration(cursor.getString(cursor.getColumnIndex("mobile_vehicleregistration")));
                    item.setLinkMan1(cursor.getString(cursor.getColumnIndex("linkman1")));
                    item.setMobile_Driver(cursor.getString(cursor.getColumnIndex("mobile_driver")));
                    item.setMobile_Consumer_ID(cursor.getInt(cursor.getColumnIndex("mobile_consumer_id")));
                    item.setMobile_Consumer_Name(cursor.getString(cursor.getColumnIndex("mobile_consumer_name")));
                    item.setMobile_ID(cursor.getString(cursor.getColumnIndex("mobile_id")));
                    item.setMobile_Type(cursor.getInt(cursor.getColumnIndex("mobile_type")));
                    item.setMobile_Sim(cursor.getString(cursor.getColumnIndex("mobile_sim")));
                    item.setMobile_SN(cursor.getString(cursor.getColumnIndex("mobile_sn")));
                    item.setNetParameter(cursor.getString(cursor.getColumnIndex("netparameter")));
                    item.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
                    item.setRecvTime(cursor.getString(cursor.getColumnIndex("recvtime")));
                    item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                    item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                    item.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
                    item.setHead(cursor.getInt(cursor.getColumnIndex("head")));
                    item.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
                    item.setGpsState(cursor.getString(cursor.getColumnIndex("gpsstate")));
                    item.setUserStatu(cursor.getString(cursor.getColumnIndex("userstatu")));
                    item.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
                    item.setMileages(cursor.getDouble(cursor.getColumnIndex("mileages")));
                    item.setOilcapacity(cursor.getDouble(cursor.getColumnIndex("oilcapacity")));
                    item.setTemperature(cursor.getDouble(cursor.getColumnIndex("temperature")));
                    item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    item.setOperation_Status(cursor.getString(cursor.getColumnIndex("operation_status")));
                    item.setSystemAddress(cursor.getString(cursor.getColumnIndex("systemaddress")));
                    datalist.add(item);
                }
                cursor.close();
                // An empty result is still SUCCESS with an empty list. A query exception is not
                // caught inside runTask.
                response.setStatus(ResultStatus.SUCCESS);
                response.setCarlist(datalist);
                Log.v(TAG, "local_GetCarLists execute");
                return response;
            }

            @Override
            public void postExecute(CarLists.Response response) {
                if (response.isSuccess()) {
                    dbCallback.success(response);
                } else {
                    dbCallback.failure(response.getMessage());
                }
            }
        });
    }

    /**
     * Same search and row mapping as local_GetCarLists, but run on the caller's thread and ordered
     * by registration only, so cars of different groups interleave.
     */
    public CarLists.Response local_sync_GetCarLists(String userid, CarListsQueryCondition condition) {

        CarLists.Response response = new CarLists.Response();
        response.setStatus(ResultStatus.FAILURE);

        List<CarListsItem> datalist = new ArrayList<CarListsItem>();
        String sql = "";
        String[] args = null;
        if (Strings.isBlank(condition.getCarnumber())) {
            sql = String.format("SELECT * from %s where userid=? order by mobile_vehicleregistration", "carlists");
            args = new String[]{userid};
        } else {
            sql = String.format("SELECT * from %s where userid=? and ((mobile_vehicleregistration like ?) or (linkman1 like ?))  order by mobile_vehicleregistration", "carlists");
            args = new String[]{userid, "%" + condition.getCarnumber() + "%", "%" + condition.getCarnumber() + "%"};
        }

        Cursor cursor = sMyDBHelper.query(sql, args);
        while (cursor.moveToNext()) {
            CarListsItem item = new CarListsItem();
            item.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            item.setCar_ID(cursor.getInt(cursor.getColumnIndex("car_id")));
            item.setMonitor_Status(cursor.getInt(cursor.getColumnIndex("monitor_status")));
            item.setMobile_VehicleRegistration(cursor.getString(cursor.getColumnIndex("mobile_vehicleregistration")));
            item.setLinkMan1(cursor.getString(cursor.getColumnIndex("linkman1")));
            item.setMobile_Driver(cursor.getString(cursor.getColumnIndex("mobile_driver")));
            item.setMobile_Consumer_ID(cursor.getInt(cursor.getColumnIndex("mobile_consumer_id")));
            item.setMobile_Consumer_Name(cursor.getString(cursor.getColumnIndex("mobile_consumer_name")));
            item.setMobile_ID(cursor.getString(cursor.getColumnIndex("mobile_id")));
            item.setMobile_Type(cursor.getInt(cursor.getColumnIndex("mobile_type")));
            item.setMobile_Sim(cursor.getString(cursor.getColumnIndex("mobile_sim")));
            item.setMobile_SN(cursor.getString(cursor.getColumnIndex("mobile_sn")));
            item.setNetParameter(cursor.getString(cursor.getColumnIndex("netparameter")));
            item.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
            item.setRecvTime(cursor.getString(cursor.getColumnIndex("recvtime")));
            item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            item.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
            item.setHead(cursor.getInt(cursor.getColumnIndex("head")));
            item.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
            item.setGpsState(cursor.getString(cursor.getColumnIndex("gpsstate")));
            item.setUserStatu(cursor.getString(cursor.getColumnIndex("userstatu")));
            item.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
            item.setMileages(cursor.getDouble(cursor.getColumnIndex("mileages")));
            item.setOilcapacity(cursor.getDouble(cursor.getColumnIndex("oilcapacity")));
            item.setTemperature(cursor.getDouble(cursor.getColumnIndex("temperature")));
            item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            item.setOperation_Status(cursor.getString(cursor.getColumnIndex("operation_status")));
            item.setSystemAddress(cursor.getString(cursor.getColumnIndex("systemaddress")));
            datalist.add(item);
        }
        cursor.close();
        response.setStatus(ResultStatus.SUCCESS);
        response.setCarlist(datalist);
        Log.v(TAG, "local_sync_GetCarLists execute");
        return response;
    }

    /**
     * Builds the grouped car tree on the executor. It returns a list of groups with their cars, a
     * car_id-to-car map, and six counters. The counters cover every matched car before the
     * show-type filter, while the list and map hold only the cars that pass it.
     */
    public void local_GetCarListsByGroup(final String userid, final CarListsQueryCondition condition, final DBCallback<CarListsGroup.Response> dbCallback) {
        sbackgroundExecutor_Serial.execute(new BackgroundTask<CarListsGroup.Response>() {
            @Override
            public CarListsGroup.Response runTask() {

                CarListsGroup.Response response = new CarListsGroup.Response();
                response.setStatus(ResultStatus.FAILURE);

                List<CarListsGroupItem> datalist = new ArrayList<CarListsGroupItem>();
                Map<String, CarListsChildItem> carlistsdic = new HashMap<String, CarListsChildItem>();
                String sql = "";
                String[] args = null;
                if (Strings.isBlank(condition.getCarnumber())) {
                    // Ordering by mobile_consumer_id is what lets the loop close a group when the
                    // id changes. Without it, one id would produce several separate group entries.
                    sql = String.format("SELECT * from %s where userid=? order by mobile_consumer_id,mobile_vehicleregistration", "carlists");
                    args = new String[]{userid};
                } else {
                    sql = String.format("SELECT * from %s where userid=? and ((mobile_vehicleregistration like ?) or (linkman1 like ?))  order by mobile_consumer_id,mobile_vehicleregistration", "carlists");
                    args = new String[]{userid, "%" + condition.getCarnumber() + "%", "%" + condition.getCarnumber() + "%"};
                }
                QueryGroupData groupdata = new QueryGroupData();
                // For example, with three cars (A online and monitored, B offline and monitored, C
                // offline and unmonitored), the counters become all 3, all_selected 2, online 1,
                // online_selected 1, offline 2 and offline_selected 1. These counts are the same
                // for every show type.
                int ncount_all = 0, ncount_all_selected = 0, ncount_online = 0, ncount_online_selected = 0, ncount_offline = 0, ncount_offline_selected = 0;
                Cursor cursor = sMyDBHelper.query(sql, args);
                // -1 means no group has been opened yet. The ids written by local_UpdateCarLists
                // are 1 and up, or 99999.
                int nlastgroupid = -1;
                int ngroupindex = -1;
                while (cursor.moveToNext()) {
                    int ngroupid = cursor.getInt(cursor.getColumnIndex("mobile_consumer_id"));
                    String strgroupname = cursor.getString(cursor.getColumnIndex("mobile_consumer_name"));
                    int nmonitorstatus = cursor.getInt(cursor.getColumnIndex("monitor_status"));

                    ncount_all += 1;
                    // "Selected" means monitor_status is exactly 1.
                    if (nmonitorstatus == 1) {
                        ncount_all_selected += 1;
                    }

                    // A status of 1 counts as online. Any other value returned by
                    // getCarStatusByGpsTime counts as offline.
                    int nstatus = PublicClass.getCarStatusByGpsTime((cursor.getString(cursor.getColumnIndex("gpstime"))));
                    if (nstatus == 1) {
                        ncount_online += 1;
                        if (nmonitorstatus == 1) {
                            ncount_online_selected += 1;
                        }
                    } else {
                        ncount_offline += 1;
                        if (nmonitorstatus == 1) {
                            ncount_offline_selected += 1;
                        }
                    }

                    // Show type 1 drops cars whose status is 0, show type 2 drops cars whose
                    // status is 1, and any other show type keeps all cars. A status other than 0
                    // or 1 is counted as offline yet still passes show type 1.
                    if (condition.getShowtype() == 1) {
                        if (nstatus == 0) {
                            continue;
                        }
                    } else if (condition.getShowtype() == 2) {
                        if (nstatus == 1) {
                            continue;
                        }
                    }

                    // A new group entry opens at each change of group id. Its name comes from the
                    // first kept row of that run, and groups left with no kept cars never appear.
                    if (nlastgroupid != ngroupid) {
                        CarListsGroupItem item = new CarListsGroupItem();
                        item.setGroupId(ngroupid);
                        item.setGroupName(strgroupname);
                        // New groups start with status and open status 0.
                        item.setGroupStatus(0);
                        item.setOpenStatus(0);
                        item.setChildLists(new ArrayList<CarListsChildItem>());
                        datalist.add(item);
                        ngroupindex = datalist.size() - 1;
                        nlastgroupid = ngroupid;
                    }
                    CarListsChildItem item = new CarListsChildItem();
                    item.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
                    item.setCar_ID(cursor.getInt(cursor.getColumnIndex("car_id")));
                    item.setMonitor_Status(cursor.getInt(cursor.getColumnIndex("monitor_status")));
                    item.setMobile_VehicleRegistration(cursor.getString(cursor.getColumnIndex("mobile_vehicleregistration")));
                    item.setLinkMan1(cursor.getString(cursor.getColumnIndex("linkman1")));
                    item.setMobile_Driver(cursor.getString(cursor.getColumnIndex("mobile_driver")));
                    item.setMobile_Consumer_ID(cursor.getInt(cursor.getColumnIndex("mobile_consumer_id")));
                    item.setMobile_Consumer_Name(cursor.getString(cursor.getColumnIndex("mobile_consumer_name")));
                    item.setMobile_ID(cursor.getString(cursor.getColumnIndex("mobile_id")));
                    item.setMobile_Type(cursor.getInt(cursor.getColumnIndex("mobile_type")));
                    item.setMobile_Sim(cursor.getString(cursor.getColumnIndex("mobile_sim")));
                    item.setMobile_SN(cursor.getString(cursor.getColumnIndex("mobile_sn")));
                    item.setNetParameter(cursor.getString(cursor.getColumnIndex("netparameter")));
                    item.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
                    item.setRecvTime(cursor.getString(cursor.getColumnIndex("recvtime")));
                    item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                    item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                    item.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
                    item.setHead(cursor.getInt(cursor.getColumnIndex("head")));
                    item.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
                    item.setGpsState(cursor.getString(cursor.getColumnIndex("gpsstate")));
                    item.setUserStatu(cursor.getString(cursor.getColumnIndex("userstatu")));
                    item.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
                    item.setMileages(cursor.getDouble(cursor.getColumnIndex("mileages")));
                    item.setOilcapacity(cursor.getDouble(cursor.getColumnIndex("oilcapacity")));
                    item.setTemperature(cursor.getDouble(cursor.getColumnIndex("temperature")));
                    item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    item.setOperation_Status(cursor.getString(cursor.getColumnIndex("operation_status")));
                    item.setSystemAddress(cursor.getString(cursor.getColumnIndex("systemaddress")));
                    // Appends to the group opened most recently, which is the current run because
                    // rows arrive sorted by group id.
                    datalist.get(ngroupindex).getChildLists().add(item);

                    // Keyed by car_id as a string. If the same car_id appeared twice, the later
                    // row would replace the earlier one in the map, while both stay in the list.
                    carlistsdic.put(Integer.toString(item.getCar_ID()), item);
                }
                cursor.close();
                groupdata.setCount_all(ncount_all);
                groupdata.setCount_all_selected(ncount_all_selected);
                groupdata.setCount_online(ncount_online);
                groupdata.setCount_online_selected(ncount_online_selected);
                groupdata.setCount_offline(ncount_offline);
                groupdata.setCount_offline_selected(ncount_offline_selected);

                // An empty result gives SUCCESS with no groups, an empty map and all counters at
                // 0.
                response.setStatus(ResultStatus.SUCCESS);
                response.setCarlist(datalist);
                response.setCarlistdic(carlistsdic);
                response.setGroupdata(groupdata);
                Log.v(TAG, "local_GetCarListsByGroup execute");
                return response;
            }

            @Override
            public void postExecute(CarListsGroup.Response response) {
                if (response.isSuccess()) {
                    dbCallback.success(response);
                } else {
                    dbCallback.failure(response.getMessage());
                }
            }
        });
    }

    /**
     * Caller-thread twin of local_GetCarListsByGroup. The query, counters, show-type filter and
     * grouping rules are the same, and the result is returned directly instead of through a
     * callback.
     */
    public CarListsGroup.Response local_sync_GetCarListsByGroup(String userid, CarListsQueryCondition condition) {
        CarListsGroup.Response response = new CarListsGroup.Response();
        response.setStatus(ResultStatus.FAILURE);

        List<CarListsGroupItem> datalist = new ArrayList<CarListsGroupItem>();
        Map<String, CarListsChildItem> carlistsdic = new HashMap<String, CarListsChildItem>();
        String sql = "";
        String[] args = null;
        if (Strings.isBlank(condition.getCarnumber())) {
            sql = String.format("SELECT * from %s where userid=? order by mobile_consumer_id,mobile_vehicleregistration", "carlists");
            args = new String[]{userid};
        } else {
            sql = String.format("SELECT * from %s where userid=? and ((mobile_vehicleregistration like ?) or (linkman1 like ?))  order by mobile_consumer_id,mobile_vehicleregistration", "carlists");
            args = new String[]{userid, "%" + condition.getCarnumber() + "%", "%" + condition.getCarnumber() + "%"};
        }
        QueryGroupData groupdata = new QueryGroupData();
        int ncount_all = 0, ncount_all_selected = 0, ncount_online = 0, ncount_online_selected = 0, ncount_offline = 0, ncount_offline_selected = 0;
        Cursor cursor = sMyDBHelper.query(sql, args);
        // Same -1 sentinel for the first row as in the queued version.
        int nlastgroupid = -1;
        int ngroupindex = -1;
        while (cursor.moveToNext()) {
            int ngroupid = cursor.getInt(cursor.getColumnIndex("mobile_consumer_id"));
            String strgroupname = cursor.getString(cursor.getColumnIndex("mobile_consumer_name"));
            int nmonitorstatus = cursor.getInt(cursor.getColumnIndex("monitor_status"));

            ncount_all += 1;
            if (nmonitorstatus == 1) {
                ncount_all_selected += 1;
            }

            // Counted as online only when the status is 1. The filter below uses the same value.
            int nstatus = PublicClass.getCarStatusByGpsTime((cursor.getString(cursor.getColumnIndex("gpstime"))));
            if (nstatus == 1) {
                ncount_online += 1;
                if (nmonitorstatus == 1) {
                    ncount_online_selected += 1;
                }
            } else {
                ncount_offline += 1;
                if (nmonitorstatus == 1) {
                    ncount_offline_selected += 1;
                }
            }

            // The counters above are already updated, so a filtered car still counts in the
            // totals.
            if (condition.getShowtype() == 1) {
                if (nstatus == 0) {
                    continue;
                }
            } else if (condition.getShowtype() == 2) {
                if (nstatus == 1) {
                    continue;
                }
            }

            // A group is opened at each change of id in the sorted rows.
            if (nlastgroupid != ngroupid) {
                CarListsGroupItem item = new CarListsGroupItem();
                item.setGroupId(ngroupid);
                item.setGroupName(strgroupname);
                item.setGroupStatus(0);
                item.setOpenStatus(0);
                item.setChildLists(new ArrayList<CarListsChildItem>());
                datalist.add(item);
                ngroupindex = datalist.size() - 1;
                nlastgroupid = ngroupid;
            }
            CarListsChildItem item = new CarListsChildItem();
            item.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            item.setCar_ID(cursor.getInt(cursor.getColumnIndex("car_id")));
            item.setMonitor_Status(cursor.getInt(cursor.getColumnIndex("monitor_status")));
            item.setMobile_VehicleRegistration(cursor.getString(cursor.getColumnIndex("mobile_vehicleregistration")));
            item.setLinkMan1(cursor.getString(cursor.getColumnIndex("linkman1")));
            item.setMobile_Driver(cursor.getString(cursor.getColumnIndex("mobile_driver")));
            item.setMobile_Consumer_ID(cursor.getInt(cursor.getColumnIndex("mobile_consumer_id")));
            item.setMobile_Consumer_Name(cursor.getString(cursor.getColumnIndex("mobile_consumer_name")));
            item.setMobile_ID(cursor.getString(cursor.getColumnIndex("mobile_id")));
            item.setMobile_Type(cursor.getInt(cursor.getColumnIndex("mobile_type")));
            item.setMobile_Sim(cursor.getString(cursor.getColumnIndex("mobile_sim")));
            item.setMobile_SN(cursor.getString(cursor.getColumnIndex("mobile_sn")));
            item.setNetParameter(cursor.getString(cursor.getColumnIndex("netparameter")));
            item.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
            item.setRecvTime(cursor.getString(cursor.getColumnIndex("recvtime")));
            item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            item.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
            item.setHead(cursor.getInt(cursor.getColumnIndex("head")));
            item.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
            item.setGpsState(cursor.getString(cursor.getColumnIndex("gpsstate")));
            item.setUserStatu(cursor.getString(cursor.getColumnIndex("userstatu")));
            item.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
            item.setMileages(cursor.getDouble(cursor.getColumnIndex("mileages")));
            item.setOilcapacity(cursor.getDouble(cursor.getColumnIndex("oilcapacity")));
            item.setTemperature(cursor.getDouble(cursor.getColumnIndex("temperature")));
            item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            item.setOperation_Status(cursor.getString(cursor.getColumnIndex("operation_status")));
            item.setSystemAddress(cursor.getString(cursor.getColumnIndex("systemaddress")));
            // Appended to the current run's group, found by its index in datalist.
            datalist.get(ngroupindex).getChildLists().add(item);

            // The map gives direct lookup by car_id of the same child objects held in the group
            // lists.
            carlistsdic.put(Integer.toString(item.getCar_ID()), item);
        }
        cursor.close();
        groupdata.setCount_all(ncount_all);
        groupdata.setCount_all_selected(ncount_all_selected);
        groupdata.setCount_online(ncount_online);
        groupdata.setCount_online_selected(ncount_online_selected);
        groupdata.setCount_offline(ncount_offline);
        groupdata.setCount_offline_selected(ncount_offline_selected);

        response.setStatus(ResultStatus.SUCCESS);
        response.setCarlist(datalist);
        response.setCarlistdic(carlistsdic);
        response.setGroupdata(groupdata);
        Log.v(TAG, "local_sync_GetCarListsByGroup execute");
        return response;
    }

    /**
     * Returns only the monitored cars (monitor_status 1) of a user as a map keyed by car_id
     * string. The carlist itself is not set, so callers read the cars from carlistdic. The ORDER
     * BY has no effect on the order of the HashMap.
     */
    public CarLists.Response local_sync_GetActiveCarLists_GpsInfo(String userid) {

        CarLists.Response response = new CarLists.Response();
        response.setStatus(ResultStatus.FAILURE);
        Map<String, CarListsItem> carlistsdic = new HashMap<String, CarListsItem>();
        String sql = String.format("SELECT * from %s where userid=? and monitor_status=1 order by mobile_vehicleregistration", "carlists");
        String[] args = new String[]{userid};
        Cursor cursor = sMyDBHelper.query(sql, args);
        while (cursor.moveToNext()) {
            CarListsItem item = new CarListsItem();
            item.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            item.setCar_ID(cursor.getInt(cursor.getColumnIndex("car_id")));
            item.setMonitor_Status(cursor.getInt(cursor.getColumnIndex("monitor_status")));
            item.setMobile_VehicleRegistration(cursor.getString(cursor.getColumnIndex("mobile_vehicleregistration")));
            item.setLinkMan1(cursor.getString(cursor.getColumnIndex("linkman1")));
            item.setMobile_Driver(cursor.getString(cursor.getColumnIndex("mobile_driver")));
            item.setMobile_Consumer_ID(cursor.getInt(cursor.getColumnIndex("mobile_consumer_id")));
            item.setMobile_Consumer_Name(cursor.getString(cursor.getColumnIndex("mobile_consumer_name")));
            item.setMobile_ID(cursor.getString(cursor.getColumnIndex("mobile_id")));
            item.setMobile_Type(cursor.getInt(cursor.getColumnIndex("mobile_type")));
            item.setMobile_Sim(cursor.getString(cursor.getColumnIndex("mobile_sim")));
            item.setMobile_SN(cursor.getString(cursor.getColumnIndex("mobile_sn")));
            item.setNetParameter(cursor.getString(cursor.getColumnIndex("netparameter")));
            item.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
            item.setRecvTime(cursor.getString(cursor.getColumnIndex("recvtime")));
            item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            item.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
            item.setHead(cursor.getInt(cursor.getColumnIndex("head")));
            item.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
            item.setGpsState(cursor.getString(cursor.getColumnIndex("gpsstate")));
            item.setUserStatu(cursor.getString(cursor.getColumnIndex("userstatu")));
            item.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
            item.setMileages(cursor.getDouble(cursor.getColumnIndex("mileages")));
            item.setOilcapacity(cursor.getDouble(cursor.getColumnIndex("oilcapacity")));
            item.setTemperature(cursor.getDouble(cursor.getColumnIndex("temperature")));
            item.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            item.setOperation_Status(cursor.getString(cursor.getColumnIndex("operation_status")));
            item.setSystemAddress(cursor.getString(cursor.getColumnIndex("systemaddress")));
            carlistsdic.put(Integer.toString(item.getCar_ID()), item);
        }
        cursor.close();
        response.setStatus(ResultStatus.SUCCESS);
        response.setCarlistdic(carlistsdic);
        Log.v(TAG, "local_sync_GetActiveCarLists_GpsInfo execute");
        return response;
    }

    /**
     * Lists the ids of the user's monitored cars as strings, ordered by the car_id column. A user
     * with none gets SUCCESS with an empty list.
     */
    public GetActiveCarLists.Response local_sync_GetActiveCarLists(String userid) {
        GetActiveCarLists.Response response = new GetActiveCarLists.Response();
        response.setStatus(ResultStatus.FAILURE);

        List<String> datalist = new ArrayList<String>();
        String sql = String.format("SELECT car_id from %s where userid=? and monitor_status=1 order by car_id", "carlists");
        String[] args = new String[]{userid};
        Cursor cursor = sMyDBHelper.query(sql, args);
        while (cursor.moveToNext()) {
            datalist.add(cursor.getString(cursor.getColumnIndex("car_id")));
        }
        cursor.close();
        response.setStatus(ResultStatus.SUCCESS);
        response.setActivecaridlist(datalist);
        Log.v(TAG, "local_sync_GetActiveCarLists execute");
        return response;
    }

    /**
     * Writes the latest position fields onto the user's existing car rows, one UPDATE per item. A
     * car with no matching row is left as it is without error, since an UPDATE matching nothing
     * does not throw. Each item's getCar_Position must be non-null, because the args are built
     * outside the try.
     */
    public BaseResponse local_DBTable_Sync_UpdateCarLists(String userid, List<ActiveCarInfoItem> datalist) {
        BaseResponse response = new BaseResponse();
        response.setStatus(ResultStatus.FAILURE);
        boolean bhaserror = false;
        String sql = "";
        String[] args = null;

        if (datalist.size() > 0) {
            for (int index = 0; index < datalist.size(); index++) {
                ActiveCarInfoItem item = datalist.get(index);
                CarPositionItem position = item.getCar_Position();
                // systemaddress is filled from the position's address. The separate address column
                // is left to local_sync_UpdateAddressInfo.
                sql = String.format("Update %s set gpstime=?,recvtime=?,longitude=?,latitude=?,speed=?,head=?,gpsvalid=?,gpsstate=?,userstatu=?,flag=?,mileages=?,oilcapacity=?,temperature=?,systemaddress=? where userid=? and car_id=?", "carlists");
                // gpsvalid goes through Double.toString, so the bound text is "1.0" or "0.0",
                // which the list queries read back with getInt.
                args = new String[]{position.getGpsTime(), position.getRecvTime(), Double.toString(position.getLongitude()), Double.toString(position.getLatitude())
                        , Double.toString(position.getSpeed()), Integer.toString(position.getHead()), Double.toString(position.isGpsValid() ? 1 : 0), position.getGpsState(), position.getUserStatu(), Integer.toString(position.getFlag()),
                        Double.toString(position.getMileages()), Double.toString(position.getOilCapacity()), Double.toString(position.getTemperature()), position.getAddress(), userid, Integer.toString(item.getCar_ID())};
                try {
                    sMyDBHelper.execSQL(sql, args);
                } catch (Exception e) {
                    // One failed car sets FAILURE but does not stop updates to the rest.
                    bhaserror = true;
                    Log.v(TAG, "local_DBTable_Sync_UpdateCarLists update failure car_id:" + item.getCar_ID());
                }
            }
        }
        if (bhaserror == false) {
            response.setStatus(ResultStatus.SUCCESS);
        }
        Log.v(TAG, "local_DBTable_Sync_UpdateCarLists execute");
        return response;
    }

    /**
     * Resets the user's two config rows. Id 1 and id 2 are inserted with empty values, then id 1
     * is stamped with the current local time as yyyyMMddHHmmss. Right after this, id 1 holds a
     * timestamp and id 2 is empty, so local_sync_CheckSysConfig reports a change. Every step is
     * attempted even after an earlier one failed, and any failure makes the result FAILURE.
     */
    public BaseResponse local_sync_InitSysConfig(String userid) {
        BaseResponse response = new BaseResponse();
        response.setStatus(ResultStatus.FAILURE);
        boolean bhaserror = false;
        String sql = String.format("Delete from %s where userid=?", "sysconfig");
        String[] args = new String[]{userid};
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            bhaserror = true;
            Log.v(TAG, "local_sync_InitSysConfig Delete failure sysconfigid:1,2");
        }
        // The delete above clears existing rows first, so these inserts do not add second copies
        // of ids 1 and 2.
        sql = String.format("INSERT INTO %s(userid,configid,configname,configvalue,configdesc) Values(?,?,?,?,?)", "sysconfig");
        args = new String[]{userid, "1", "carlists_change_localsubmittime", "", ""};
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            bhaserror = true;
            Log.v(TAG, "local_sync_InitSysConfig insert failure sysconfigid:1");
        }

        sql = String.format("INSERT INTO %s(userid,configid,configname,configvalue,configdesc) Values(?,?,?,?,?)", "sysconfig");
        args = new String[]{userid, "2", "carlists_change_syncremotetime", "", ""};
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            bhaserror = true;
            Log.v(TAG, "local_sync_InitSysConfig insert failure sysconfigid:2");
        }

        // The timestamp format matches the one used in the other config updates, so the equality
        // check in local_sync_CheckSysConfig compares like with like.
        String currenttime = Strings.getLocalTimeStrFromLocalTime(new Date(), "yyyyMMddHHmmss");
        sql = String.format("Update %s set configvalue=? where userid=? and configid in(1)", "sysconfig");
        args = new String[]{currenttime, userid};
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            bhaserror = true;
            Log.v(TAG, "local_sync_InitSysConfig update failure sysconfigid:1");
        }
        if (bhaserror == false) {
            response.setStatus(ResultStatus.SUCCESS);
        }
        Log.v(TAG, "local_sync_InitSysConfig execute");
        return response;
    }

    /**
     * Sets one config value for the user. A null configvalue means "stamp the current time as
     * yyyyMMddHHmmss". An UPDATE that matches no row still returns SUCCESS.
     */
    public BaseResponse local_sync_UpdateSysConfig(String userid, String configid, String configvalue) {
        BaseResponse response = new BaseResponse();
        response.setStatus(ResultStatus.FAILURE);
        boolean bhaserror = false;

        String currenttime = configvalue == null ? Strings.getLocalTimeStrFromLocalTime(new Date(), "yyyyMMddHHmmss") : configvalue;
        String sql = String.format("Update %s set configvalue=? where userid=? and configid=?", "sysconfig");
        String[] args = new String[]{currenttime, userid, configid};
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            bhaserror = true;
            Log.v(TAG, "local_sync_UpdateSysConfig update failure sysconfigid:" + configid);
        }

        if (bhaserror == false) {
            response.setStatus(ResultStatus.SUCCESS);
        }

        Log.v(TAG, "local_sync_UpdateSysConfig execute");
        return response;
    }

    /**
     * Compares config values 1 and 2 for the user, ignoring case, and sets change to true when
     * they differ. A missing id 1 row, or a null value in it, throws inside the try, giving
     * FAILURE with change false. A missing id 2 makes equalsIgnoreCase(null) return false, so
     * change becomes true.
     */
    public CheckSysConfig.Response local_sync_CheckSysConfig(String userid) {
        CheckSysConfig.Response response = new CheckSysConfig.Response();
        response.setStatus(ResultStatus.FAILURE);
        response.setChange(false);
        boolean bhaserror = false;
        String sql = String.format("Select configid,configvalue from %s where userid=? and configid in(1,2)", "sysconfig");
        String[] args = new String[]{userid};
        Map<String, String> sysconfigdic = new HashMap<String, String>();
        try {
            Cursor cursor = sMyDBHelper.query(sql, args);
            while (cursor.moveToNext()) {
                String configid = cursor.getString(cursor.getColumnIndex("configid"));
                String configvalue = cursor.getString(cursor.getColumnIndex("configvalue"));
                sysconfigdic.put(configid, configvalue);
            }
            cursor.close();
            // For example, id 1 holding a fresh timestamp and id 2 holding "" yields change true,
            // while two equal timestamps yield change false.
            if (sysconfigdic.get("1").equalsIgnoreCase(sysconfigdic.get("2")) == false) {
                response.setChange(true);
            }
        } catch (Exception e) {
            bhaserror = true;
            Log.v(TAG, "local_sync_CheckSysConfig select failure sysconfigid:1,2");
        }

        if (bhaserror == false) {
            response.setStatus(ResultStatus.SUCCESS);
        }
        Log.v(TAG, "local_sync_CheckSysConfig execute");
        return response;
    }

    /**
     * Sets monitor_status on the user's cars from entries of the form "car_id,monitor_status", run
     * on the executor. For example, "1024,1" marks car 1024 as monitored. An entry without a comma
     * throws while building args, which is outside the try.
     */
    public void local_UpdateActiveCarLists(final String userid, final List<String> datalist, final DBCallback<BaseResponse> dbCallback) {
        sbackgroundExecutor_Serial.execute(new BackgroundTask<BaseResponse>() {
            @Override
            public BaseResponse runTask() {
                BaseResponse response = new BaseResponse();
                response.setStatus(ResultStatus.FAILURE);
                boolean bhaserror = false;
                if (datalist.size() > 0) {
                    for (int index = 0; index < datalist.size(); index++) {
                        // each entry is "car_id,monitor_status"
                        String[] itemsplit = datalist.get(index).split(",");
                        String sql = String.format("Update %s set monitor_status=? where userid=? and car_id =?", "carlists");
                        // Parts beyond the second comma are ignored. The values are bound as text
                        // exactly as split.
                        String[] args = new String[]{itemsplit[1], userid, itemsplit[0]};
                        try {
                            sMyDBHelper.execSQL(sql, args);
                        } catch (Exception e) {
                            bhaserror = true;
                            // A failed car is logged and skipped. The rest are still updated, but
                            // the config stamp below is then skipped as well.
                            Log.v(TAG, "local_UpdateActiveCarLists update failure car_id:" + datalist.get(index));
                        }
                    }
                }
                if (bhaserror == false) {
                    // Under show type 1, a successful run re-stamps config id 1 with the current
                    // time, so local_sync_CheckSysConfig sees ids 1 and 2 differ until id 2 is
                    // brought in line.
                    if (PublicClass.g_carlistshowtype == 1) {
                        String currenttime = Strings.getLocalTimeStrFromLocalTime(new Date(), "yyyyMMddHHmmss");
                        String sql = String.format("Update %s set configvalue=? where userid=? and configid in(1)", "sysconfig");
                        String[] args = new String[]{currenttime, userid};
                        try {
                            sMyDBHelper.execSQL(sql, args);
                        } catch (Exception e) {
                            // A failure of this stamp is only logged. The response below still
                            // becomes SUCCESS.
                            Log.v(TAG, "TABLE_SYSCONFIG update failure.");
                        }
                    }
                    response.setStatus(ResultStatus.SUCCESS);
                }
                Log.v(TAG, "local_UpdateActiveCarLists execute");
                return response;
            }

            @Override
            public void postExecute(BaseResponse response) {
                if (response.isSuccess()) {
                    dbCallback.success(response);
                } else {
                    dbCallback.failure(response.getMessage());
                }
            }
        });
    }

    /**
     * Clears the log points and the time range row for one car of one user; delete failures are
     * only logged, and the status is success only when both deletes ran.
     */
    public BaseResponse local_sync_ClearCarGpsLog(String userid, String carid) {
        BaseResponse response = new BaseResponse();
        response.setStatus(ResultStatus.FAILURE);
        boolean bhaserror = false;
        // The time-range row is removed first, then the points, each in its own try, so a failure
        // of one does not stop the other.
        String sql = String.format("Delete from %s where userid=? and car_id=?", "cargpsloginfo");
        String[] args = new String[]{userid, carid};
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            bhaserror = true;
            Log.v(TAG, "local_sync_ClearCarGpsLoginfo Delete all failure.");
        }

        sql = String.format("Delete from %s where userid=? and car_id=?", "cargpslog");
        args = new String[]{userid, carid};
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            bhaserror = true;
            Log.v(TAG, "local_sync_ClearCarGpsLog Delete all failure.");
        }
        if (bhaserror == false) {
            response.setStatus(ResultStatus.SUCCESS);
        }
        return response;
    }

    /**
     * Replaces one car's stored track on the caller's thread. It clears the old points and range
     * row, ignoring that call's status, then inserts each point with recid 1..n in list order. The
     * start and end times are recorded only when at least one point exists. An empty list leaves
     * the car with no stored track and returns SUCCESS.
     */
    public BaseResponse local_sync_UpdateCarGpsLog(String userid, String carid, GetCarGpsLog data, List<GetCarGpsLogItem> datalist, ProcessCallBack processCallBack) {
        BaseResponse response = new BaseResponse();
        response.setStatus(ResultStatus.FAILURE);
        boolean bhaserror = false;
        // A "0" pattern rounds the percentage to a whole number; DecimalFormat uses half-even
        // rounding by default.
        DecimalFormat df = new DecimalFormat("0");
        int ndatacount = datalist.size();
        local_sync_ClearCarGpsLog(userid, carid);

        String starttime = data.getStarttime();
        String endtime = data.getEndtime();

        if (datalist.size() > 0) {
            for (int index = 0; index < datalist.size(); index++) {
                // report progress only at every full 10 percent
                float fraction = (float) (index + 1) / ndatacount;
                int percentage = Integer.parseInt(df.format(fraction * 100));
                if (percentage % 10 == 0) {
                    processCallBack.process(index + 1, ndatacount);
                }
                GetCarGpsLogItem item = datalist.get(index);
                // Mutates the caller's item, so after the call each item in datalist carries its
                // 1-based position as recid.
                item.setRecId(index + 1);
                String sql = String.format("INSERT INTO %s(userid,car_id,recid,gpstime,recvtime,longitude,latitude,speed,head,gpsvalid,gpsstate,userstatu,flag,mileages,oilcapacity,temperature) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "cargpslog");
                // The points' car_id column comes from each item's getMobileID, while the clear
                // and the range row use the carid parameter. The two must agree for a later clear
                // of this car to remove these points.
                String[] args = new String[]{userid, Integer.toString(item.getMobileID()), Integer.toString(item.getRecId()), item.getGpsTime(), item.getRecvTime(), Double.toString(item.getLongitude()), Double.toString(item.getLatitude()),
                        Double.toString(item.getSpeed()), Double.toString(item.getHead()), Integer.toString(item.isGpsValid() ? 1 : 0), item.getGpsState(), item.getUserStatu(), Integer.toString(item.getFlag()), Double.toString(item.getMileages()),
                        Double.toString(item.getOilcapacity()), Double.toString(item.getTemperature())};
                try {
                    sMyDBHelper.execSQL(sql, args);
                } catch (Exception e) {
                    bhaserror = true;
                    Log.v(TAG, "local_sync_UpdateCarGpsLog insert failure rec_id:" + item.getRecId());
                }
            }
            // Written once after all points. A failure here is only logged and does not change the
            // status.
            String sql = String.format("INSERT INTO %s(userid,car_id,gpstime_starttime,gpstime_endtime) values(?,?,?,?)", "cargpsloginfo");
            String[] args = new String[]{userid, carid, starttime, endtime};
            try {
                sMyDBHelper.execSQL(sql, args);
            } catch (Exception e) {
                Log.v(TAG, "local_sync_UpdateCarGpsLoginfo failure.");
            }
        }
        if (bhaserror == false) {
            response.setStatus(ResultStatus.SUCCESS);
        }
        Log.v(TAG, "local_sync_UpdateCarGpsLog execute");
        return response;
    }

    /**
     * Stores the outcome of an address lookup for one car. operation_status is always written. The
     * address is written only when it is non-blank and not "ERROR" in any case, so a failed lookup
     * keeps the address stored before.
     */
    public BaseResponse local_sync_UpdateAddressInfo(String userid, String carid, String operationstatus, String address) {
        BaseResponse response = new BaseResponse();
        response.setStatus(ResultStatus.FAILURE);
        boolean bhaserror = false;
        String sql = null;
        String[] args = null;
        if (Strings.isBlank(address) || address.equalsIgnoreCase("ERROR")) {
            sql = String.format("Update %s set operation_status=? where userid=? and car_id=?", "carlists");
            args = new String[]{operationstatus, userid, carid};
        } else {
            sql = String.format("Update %s set operation_status=?,address=? where userid=? and car_id=?", "carlists");
            args = new String[]{operationstatus, address, userid, carid};
        }
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            bhaserror = true;
            Log.v(TAG, "local_sync_UpdateAddressInfo update failure carid:" + carid);
        }
        if (bhaserror == false) {
            response.setStatus(ResultStatus.SUCCESS);
        }
        Log.v(TAG, "local_sync_UpdateAddressInfo execute");
        return response;
    }

    /**
     * Queues one address-lookup request row for the user. The args are bound as objects rather
     * than strings, and the marker type is stored through getValue so local_sync_GetCarAddressInfo
     * can rebuild it with CarMarkerType.valueOf.
     */
    public BaseResponse local_sync_UpdateCarGetAddressInfo(String userid, GetCarAddressInfoItem data) {
        BaseResponse response = new BaseResponse();
        response.setStatus(ResultStatus.FAILURE);
        boolean bhaserror = false;
        String sql = String.format("INSERT INTO %s(userid,car_id,gpstime,longitude,latitude,gpsvalid,data_source,data_destination,sourcetype,itemposition) values(?,?,?,?,?,?,?,?,?,?)", "cargetaddressinfo");
        Object[] args = new Object[]{userid, data.getCar_ID(), data.getGpsTime(), data.getLongitude(), data.getLatitude(), data.getGpsValid(), data.getData_Source(), data.getData_Destination()
                , data.getSourceType().getValue(), data.getItemPosition()};
        try {
            sMyDBHelper.execSQL(sql, args);
        } catch (Exception e) {
            bhaserror = true;
            Log.v(TAG, "local_sync_UpdateCarGetAddressInfo update failure carid:" + data.getCar_ID());
        }
        if (bhaserror == false) {
            response.setStatus(ResultStatus.SUCCESS);
        }
        Log.v(TAG, "local_sync_UpdateCarGetAddressInfo execute");
        return response;
    }

    /**
     * Returns up to maxcount of the user's queued lookups, lowest recno first. The limit is bound
     * as a string parameter. An empty queue gives SUCCESS with an empty list.
     */
    public GetCarAddressInfo.Response local_sync_GetCarAddressInfo(String userid, int maxcount) {
        GetCarAddressInfo.Response response = new GetCarAddressInfo.Response();
        response.setStatus(ResultStatus.FAILURE);

        List<GetCarAddressInfoItem> datalist = new ArrayList<GetCarAddressInfoItem>();
        String sql = String.format("SELECT * from %s where userid=? order by recno limit ?", "cargetaddressinfo");
        String[] args = new String[]{userid, Integer.toString(maxcount)};
        Cursor cursor = sMyDBHelper.query(sql, args);
        while (cursor.moveToNext()) {
            GetCarAddressInfoItem item = new GetCarAddressInfoItem();
            item.setRecNo(cursor.getInt(cursor.getColumnIndex("recno")));
            item.setCar_ID(cursor.getInt(cursor.getColumnIndex("car_id")));
            item.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
            item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            item.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
            item.setData_Source(cursor.getString(cursor.getColumnIndex("data_source")));
            item.setData_Destination(cursor.getString(cursor.getColumnIndex("data_destination")));
            // The stored int must be one CarMarkerType.valueOf accepts, and the insert stores
            // getSourceType().getValue() for exactly this.
            item.setSourceType(CarMarkerType.valueOf(cursor.getInt(cursor.getColumnIndex("sourcetype"))));
            item.setItemPosition(cursor.getInt(cursor.getColumnIndex("itemposition")));
            datalist.add(item);

        }
        cursor.close();
        response.setStatus(ResultStatus.SUCCESS);
        response.setGetcaraddressinfolist(datalist);
        Log.v(TAG, "local_sync_GetCarAddressInfo execute");
        return response;
    }

    /**
     * Removes one queued lookup by recno, scoped to the user. SUCCESS only means the statement
     * ran; a recno that matched nothing also returns SUCCESS.
     */
    public BaseResponse local_sync_RemoveCarAddressInfo(String userid, int recno) {
        BaseResponse response = new BaseResponse();
        response.setStatus(ResultStatus.FAILURE);
        String sql = String.format("Delete from %s where userid=? and recno=?", "cargetaddressinfo");
        String[] args = new String[]{userid, Integer.toString(recno)};
        try {
            sMyDBHelper.execSQL(sql, args);
            response.setStatus(ResultStatus.SUCCESS);
        } catch (Exception e) {
            Log.v(TAG, "local_sync_RemoveCarAddressInfo failure.");
        }
        Log.v(TAG, "local_sync_RemoveCarAddressInfo execute");
        return response;
    }

    /**
     * Queues one position record in positiondatainfo on the executor. The callback may be null.
     */
    public void local_UpdatePositionDataInfo(final PositionDataItem item, final DBCallback<BaseResponse> dbCallback) {
        sbackgroundExecutor_Serial.execute(new BackgroundTask<BaseResponse>() {
            @Override
            public BaseResponse runTask() {
                BaseResponse result = new BaseResponse();
                result.setStatus(ResultStatus.SUCCESS);
                // The error flag starts true and is cleared only after the insert returns, so an
                // exception leaves it set. That turns the SUCCESS status set above into FAILURE.
                boolean bhaserror = true;
                String sql = null;
                Object[] args = null;

                sql = String.format("INSERT INTO %s(deviceid,devicetype,userid,updatetime,coortype,loctype,radius,direction,gpstime,recvtime,longitude,latitude,speed,head,gpsvalid,gpsstate,userstatu,flag,mileages,oilcapacity,temperature) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", "positiondatainfo");
                // Values are bound as objects. The item's own recNo is not inserted, so the table
                // supplies it, and the reads and deletes below key on it.
                args = new Object[]{item.getDeviceId(), item.getDeviceType(), item.getUserId(), item.getUpdateTime(), item.getCoorType(), item.getLocType(), item.getRadius(), item.getDirection(), item.getGpsTime(),
                        item.getRecvTime(), item.getLongitude(), item.getLatitude(), item.getSpeed(), (item.getHead()), (item.getGpsValid()),
                        item.getGpsState(), item.getUserStatu(), item.getFlag(), (item.getMileages()), item.getOilcapacity(),
                        (item.getTemperature())};
                try {
                    sMyDBHelper.execSQL(sql, args);
                    bhaserror = false;
                } catch (Exception e) {
                    Log.v(TAG, "local_UpdatePositionDataInfo insert failure");
                }
                Log.v(TAG, "local_UpdatePositionDataInfo execute");
                if (bhaserror) {
                    result.setStatus(ResultStatus.FAILURE);
                }
                return result;
            }

            @Override
            public void postExecute(BaseResponse result) {
                // With a null callback the result is discarded after the insert has run.
                if (dbCallback == null) {
                    return;
                }
                if (result.isSuccess()) {
                    dbCallback.success(result);
                } else {
                    dbCallback.failure(result.getMessage());
                }
            }
        });
    }

    /**
     * Returns up to maxcount queued position records for all users together, lowest recno first,
     * so the oldest records come out first. An empty table gives SUCCESS with an empty list.
     */
    public GetPositionDataInfo.Response local_sync_GetPositionDataInfo(int maxcount) {
        GetPositionDataInfo.Response response = new GetPositionDataInfo.Response();
        response.setStatus(ResultStatus.FAILURE);

        List<PositionDataItem> datalist = new ArrayList<PositionDataItem>();
        String sql = String.format("SELECT * from %s order by recno limit ?", "positiondatainfo");
        String[] args = new String[]{Integer.toString(maxcount)};
        Cursor cursor = sMyDBHelper.query(sql, args);
        while (cursor.moveToNext()) {
            PositionDataItem item = new PositionDataItem();
            item.setRecNo(cursor.getInt(cursor.getColumnIndex("recno")));
            item.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceid")));
            item.setDeviceType(cursor.getInt(cursor.getColumnIndex("devicetype")));
            item.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            item.setUpdateTime(cursor.getString(cursor.getColumnIndex("updatetime")));
            item.setCoorType(cursor.getString(cursor.getColumnIndex("coortype")));
            item.setLocType(cursor.getInt(cursor.getColumnIndex("loctype")));
            // radius and direction are read as floats. Every other numeric position field here is
            // read as a double.
            item.setRadius(cursor.getFloat(cursor.getColumnIndex("radius")));
            item.setDirection(cursor.getFloat(cursor.getColumnIndex("direction")));
            item.setGpsTime(cursor.getString(cursor.getColumnIndex("gpstime")));
            item.setRecvTime(cursor.getString(cursor.getColumnIndex("recvtime")));
            item.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            item.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
            item.setSpeed(cursor.getDouble(cursor.getColumnIndex("speed")));
            item.setHead(cursor.getInt(cursor.getColumnIndex("head")));
            item.setGpsValid(cursor.getInt(cursor.getColumnIndex("gpsvalid")));
            item.setGpsState(cursor.getString(cursor.getColumnIndex("gpsstate")));
            item.setUserStatu(cursor.getString(cursor.getColumnIndex("userstatu")));
            item.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
            item.setMileages(cursor.getDouble(cursor.getColumnIndex("mileages")));
            item.setOilcapacity(cursor.getDouble(cursor.getColumnIndex("oilcapacity")));
            item.setTemperature(cursor.getDouble(cursor.getColumnIndex("temperature")));
            datalist.add(item);
        }
        cursor.close();
        response.setStatus(ResultStatus.SUCCESS);
        response.setPositionDataItemList(datalist);
        Log.v(TAG, "local_sync_GetPositionDataInfo execute");
        return response;
    }

    /**
     * Deletes one queued position record by recno alone, with no user filter. As in the insert,
     * the flag starts as an error and is cleared only when the statement returns, and a recno that
     * matched nothing still returns SUCCESS.
     */
    public BaseResponse local_sync_RemovePositionDataInfo(int recno) {
        BaseResponse result = new BaseResponse();
        result.setStatus(ResultStatus.SUCCESS);
        boolean bhaserror = true;
        String sql = String.format("Delete from %s where recno = ?", "positiondatainfo");
        String[] args = new String[]{Integer.toString(recno)};
        try {
            sMyDBHelper.execSQL(sql, args);
            bhaserror = false;
        } catch (Exception e) {
            Log.v(TAG, "local_sync_RemovePositionDataInfo failure");
        }
        if (bhaserror) {
            result.setStatus(ResultStatus.FAILURE);
        }
        Log.v(TAG, "local_sync_RemovePositionDataInfo execute");
        return result;
    }




}
