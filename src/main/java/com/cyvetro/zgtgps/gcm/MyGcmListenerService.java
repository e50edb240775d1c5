package com.cyvetro.zgtgps.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.activities.LoginActivity;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    /**
     * Static so ids keep increasing across calls and a new notification does not replace an
     * earlier one.
     */
    public static int countid;

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // This is null when the payload has no "message" key, and null is passed on to the
        // notification and the broadcast.
        final String message = data.getString("message");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        sendNotification(message);
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param message GCM message received.
     */
    private void sendNotification(String message) {
        final Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every notification, so the pending intent must stay usable
        // after a tap for the other notifications to open the app too.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                0);

        final Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final Bitmap largeicon = ((BitmapDrawable)getResources().getDrawable(R.drawable.notification_icon)).getBitmap();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(largeicon)
                .setContentTitle(PublicClass.APP_TitleName)
                .setContentText(message)
                .setVibrate(new long[] {500, 500, 200, 500})
                .setTicker(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The post-increment uses the current value as the id, then advances it, so the first id
        // is 0.
        notificationManager.notify(countid++, notificationBuilder.getNotification());

        // Receivers of PUSH_MESSAGE_RECEIVED read this bundle under the "pushmessageinfo" extra,
        // with messagetype 0.
        final Bundle bundle = new Bundle(2);
        bundle.putInt("messagetype", 0);
        bundle.putString("message", message);

        final Intent localintent = new Intent(QuickstartPreferences.PUSH_MESSAGE_RECEIVED);
        localintent.putExtra("pushmessageinfo", bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localintent);
    }
}
