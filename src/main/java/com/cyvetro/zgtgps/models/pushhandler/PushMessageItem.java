package com.cyvetro.zgtgps.models.pushhandler;

/**
 * One received push message as the message list shows it.
 */
public class PushMessageItem {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
