/*
 * Runs as a started service that, on a Timer, uploads locally stored position records to the
 * server and deletes them locally once the upload succeeds. onCreate injects the dependencies and
 * registers on the bus, and each start command with extras replaces the timer with one at the
 * given "period". Each tick reads a batch from DatabaseUtils and pushes it through AccessTokenAPI.
 * A flag stops a tick from starting while another upload is running. A 401 from the server goes
 * through a Handler and is posted on the bus as a NetWorkErrorEvent.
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
import com.cyvetro.zgtgps.events.NetWorkErrorEvent;
import com.cyvetro.zgtgps.models.profile.GetPositionDataInfo;
import com.cyvetro.zgtgps.models.profile.PositionDataItem;
import com.cyvetro.zgtgps.models.profile.PushPositionData;
import com.cyvetro.zgtgps.modules.DaggerPositionDataServiceComponent;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.squareup.otto.Bus;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class PositionDataService extends Service
{
    public final static String TAG = "PositionDataService";
    @Inject AccessTokenAPI accessTokenAPI;
    @Inject DataStore dataStore;
    @Inject Bus bus;



    /**
     * Task that the next new Timer will run; it is replaced whenever a Timer is cancelled.
     */
    private TimerTask pushpositiondatatask;
    private Timer pushpositiondatatimer;
    /**
     * True while an upload is running; the task skips its tick when it is set, and
     * pushPositionData clears it when it ends.
     */
    private boolean pushpositiondata_requeststatus = false;



    /**
     * Hands the code to the handler, so the bus event is posted on the handler's thread and not on
     * the Timer thread.
     */
    private void	sendMessage(int what, Object obj) {
                Message m = new Message();
                m.what = what;
                if (obj != null)
                    m.obj = obj;
                handler.sendMessage(m);
            }

    /**
     * Created with the looper of the thread that constructs the service, which is where
     * handleMessage and its bus posts run.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Object obj = msg.obj;
            switch (msg.what) {
                case 401:
                    // sendMessage is only called with a null object here, so a 401 posts
                    // NetWorkErrorEvent(1).
                    if (obj == null)
                        bus.post(new NetWorkErrorEvent(1));
                    else
                        bus.post(new NetWorkErrorEvent(2));
                    break;
            }


            super.handleMessage(msg);
        }

    };

    private ApplicationComponent applicationComponent() {
        return ((BaseApplication) getApplicationContext()).applicationComponent();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        DaggerPositionDataServiceComponent.builder()
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
        // Registered for the life of the service and unregistered in onDestroy.
        bus.register(this);

        pushpositiondata_requeststatus = false;
        // The first start command can schedule this task directly, because no Timer has used it
        // yet.
        pushpositiondatatask = createPushPositionDataTask();


    }

    // A TimerTask can only be scheduled once, so a fresh one is needed for every new Timer
    private TimerTask createPushPositionDataTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (pushpositiondata_requeststatus == false)
                {
                    pushpositiondata_requeststatus = true;
                    pushPositionData();
                }
            }
        };
    }


    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.v(TAG, "PositionDataService onStartCommand");
        if (intent != null)
        {
            Bundle extras = intent.getExtras();
            if (extras != null) {

                // getInt returns 0 when "period" is missing, and Timer.schedule throws
                // IllegalArgumentException for a period that is not positive, so senders must pass
                // a positive number of milliseconds.
                int period = extras.getInt("period");


                // A repeated start replaces the old schedule instead of adding a second Timer, so
                // only one upload loop runs at a time.
                if (pushpositiondatatimer != null) {
                    pushpositiondatatimer.cancel();
                    pushpositiondatatimer = null;
                    pushpositiondatatask = createPushPositionDataTask();
                }

                pushpositiondatatimer = new Timer();
                pushpositiondata_requeststatus = false;
                // A delay of 0 runs the first upload at once, then every period milliseconds after
                // each run starts (fixed-delay). For example, a period of 30000 gives one attempt
                // about every 30 seconds.
                pushpositiondatatimer.schedule(pushpositiondatatask, 0, period);

            }
        }
        // An intent without extras leaves any running timer as it is.
        return super.onStartCommand(intent, flags, startId);
    }



    public void onDestroy()
    {
        super.onDestroy();
        bus.unregister(this);
        // Cancelling stops further ticks; an upload already running on the Timer thread is not
        // interrupted.
        if (pushpositiondatatimer != null) {
            pushpositiondatatimer.cancel();
            pushpositiondatatimer = null;
        }

        Log.v(TAG, "PositionDataService onDestroy");
    }

    private void pushPositionData() {
        Log.v(TAG, "pushPositionData execute");
        try
        {
            // Reads one batch of pending records from the local database; only the records read
            // here are sent and then removed.
            GetPositionDataInfo.Response positiondata = DatabaseUtils.instance().local_sync_GetPositionDataInfo(16);
            int count = positiondata.getPositionDataItemList().size();
            // An empty or failed read does nothing, and the next tick tries again.
            if (positiondata.isSuccess() && count > 0)
            {
                PushPositionData pushpositiondata  = new PushPositionData();
                pushpositiondata.setPositiondatalist(positiondata.getPositionDataItemList());


                try
                {
                    // Records are removed only after the server reports success, so a failed or
                    // rejected push leaves them to be sent on a later tick.
                    if (accessTokenAPI.pushpositiondata(pushpositiondata).isSuccess())
                    {

                        for (int i=0;i<count;i++) {
                            PositionDataItem	item = positiondata.getPositionDataItemList().get(i);
                            // Deletes each sent record by its record number, so records added
                            // locally during the upload stay queued.
                            DatabaseUtils.instance().local_sync_RemovePositionDataInfo(item.getRecNo());
                        }
                    }

                }catch (Exception e){
                    // A server 401 goes to the handler, as in PullDataService; other failures are
                    // only logged.
                    if (e instanceof RetrofitError && ((RetrofitError) e).getResponse() != null && ((RetrofitError) e).getResponse().getStatus() == 401) {
                        sendMessage(401, null);
                    }
                    Log.v(TAG, "pushPositionData Error => " + e.getMessage());
                }



            }
        }finally {
            // The finally block clears the flag even when the database read throws, so one failure
            // doesn't stop every later tick.
            pushpositiondata_requeststatus = false;
        }
        pushpositiondata_requeststatus = false;
    }

    @Override public IBinder onBind(Intent intent)
    {
        // Returns null, so clients cannot bind to the service; it runs only through start
        // commands.
        return null;
    }

}
