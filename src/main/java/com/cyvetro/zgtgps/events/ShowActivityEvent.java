/*
 * Asks for an activity to be shown: an integer show type selects which one, and a Bundle passes
 * its data, stored by reference without checks.
 */
package com.cyvetro.zgtgps.events;

import android.os.Bundle;

public class ShowActivityEvent {
    private int showtype;
    private Bundle data;

    public ShowActivityEvent(int showtype,Bundle data)
    {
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
