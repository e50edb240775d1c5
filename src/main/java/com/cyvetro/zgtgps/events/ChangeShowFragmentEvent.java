/*
 * Carries an integer naming which fragment to show; the mapping from number to fragment lives with
 * whoever posts and handles it.
 */
package com.cyvetro.zgtgps.events;

/**
 * 切換顯示FRAGMENT
 */
public class ChangeShowFragmentEvent {
    private int showFragmentid;

    public ChangeShowFragmentEvent(int showFragmentid) {
        this.showFragmentid = showFragmentid;
    }

    public int getShowFragmentid() {
        return showFragmentid;
    }

    public void setShowFragmentid(int showFragmentid) {
        this.showFragmentid = showFragmentid;
    }
}
