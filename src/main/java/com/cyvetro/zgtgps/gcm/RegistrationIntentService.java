/*
 * Fetches a push-messaging token on the IntentService worker thread and subscribes it to each
 * topic in TOPICS. It then reports the outcome in one local broadcast under REGISTRATION_COMPLETE.
 * Success and failure share that broadcast: the Bundle under extra "reginfo" holds the token under
 * key "token", or null when any step threw an Exception. Listeners therefore must treat a null
 * token as failure.
 */
package com.cyvetro.zgtgps.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global"};

    public static final String SendId="YOUR_GCM_SENDER_ID";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = null;
        try {
            // Locking on the interned TAG string constant keeps the token fetch and the topic
            // subscription from running in two overlapping calls at once.
            synchronized (TAG) {
                final InstanceID instanceID = InstanceID.getInstance(this);
                token = instanceID.getToken(SendId,
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

                sendRegistrationToServer(token);

               subscribeTopics(token);
            }
        } catch (Exception e) {
            // A token that was already fetched is discarded as well if subscription then throws,
            // so receivers see null for a partial success.
            token = null;
            Log.d(TAG, "Failed to complete token refresh", e);
        }
        //  通知UI团更新注册讯息
        final Bundle bundle = new Bundle(1);
        bundle.putString("token",token);
        final Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
        registrationComplete.putExtra("reginfo", bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Currently does nothing with the token.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        // Each topic name becomes a "/topics/<name>" path, so the single entry gives
        // "/topics/global".
        for (String topic : TOPICS) {
            GcmPubSub pubSub = GcmPubSub.getInstance(this);
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

}
