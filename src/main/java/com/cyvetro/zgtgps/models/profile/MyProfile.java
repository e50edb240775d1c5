package com.cyvetro.zgtgps.models.profile;

/**
 * Local profile kept as JSON in the preferences. firststarttime is "yyyy-MM-dd HH:mm:ss" and
 * stays null until the first start is recorded.
 */
public class MyProfile {
    private String firststarttime;

    public String getFirststarttime() {
        return firststarttime;
    }

    public void setFirststarttime(String firststarttime) {
        this.firststarttime = firststarttime;
    }
}
