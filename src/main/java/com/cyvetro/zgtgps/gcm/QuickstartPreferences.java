/*
 * String keys shared by the push-messaging services and their listeners: local broadcast action
 * names and a preference key, which must match on both the sending and the receiving side.
 */
package com.cyvetro.zgtgps.gcm;

public class QuickstartPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    public static final String PUSH_MESSAGE_RECEIVED = "pushMessageReceived";
    public static final String UPDATELOCALIZATION_MESSAGE_RECEIVED = "updatelocalizationMessageReceived";

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

}
