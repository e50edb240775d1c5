// Plain stand-in for Google Cloud Messaging (com.google.android.gms.gcm): topic subscriptions.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class GcmPubSub {
    private static GcmPubSub instance;
    private final Set<String> subscriptions = new LinkedHashSet<String>();

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    /**
     * Subscribes the token to the topic, whose name must start with "/topics/".
     */
    public synchronized void subscribe(String token, String topic, Bundle extras) throws IOException {
        if (topic == null || !topic.startsWith("/topics/")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        subscriptions.add(token + " " + topic);
    }
}
