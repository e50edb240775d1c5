// Plain stand-in for Google Cloud Messaging (com.google.android.gms.gcm): constants.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
