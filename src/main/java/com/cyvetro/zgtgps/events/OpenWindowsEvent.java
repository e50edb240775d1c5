/*
 * Asks for a window and fragment to be opened, chosen by an integer show type, with an Android
 * Bundle of arguments; the Bundle is held by reference and may be null.
 */
package com.cyvetro.zgtgps.events;

import android.os.Bundle;

/**
 * 开启指定WINDOW 和FRAGMENT
 */
public class OpenWindowsEvent {
    private int showtype;
    private Bundle data;

    public OpenWindowsEvent(int showtype,Bundle data) {
        this.showtype=showtype;
        this.data=data;
    }
    public int getShowtype() {
        return showtype;
    }
    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }
    public Bundle getData() {
        return data;
    }
    public void setData(Bundle data) {
        this.data = data;
    }

}
