/*
 * Six int counters for all, online and offline items, each in an overall and a selected form; all
 * start at 0 and are set independently.
 */
package com.cyvetro.zgtgps.models.profile;

public class QueryGroupData {
    /**
     * No setter keeps count_all equal to count_online plus count_offline. Setting 10 here with
     * online at 3 and offline at 4 keeps all three values as given.
     */
    private int count_all;
    private int count_online;
    private int count_offline;
    /**
     * Nothing ties the selected counts to the overall ones, so a selected count may exceed its
     * overall count.
     */
    private int count_all_selected;
    private int count_online_selected;
    private int count_offline_selected;

    public int getCount_all() {
        return count_all;
    }

    public void setCount_all(int count_all) {
        this.count_all = count_all;
    }

    public int getCount_online() {
        return count_online;
    }

    public void setCount_online(int count_online) {
        this.count_online = count_online;
    }

    public int getCount_offline() {
        return count_offline;
    }

    public void setCount_offline(int count_offline) {
        this.count_offline = count_offline;
    }

    public int getCount_all_selected() {
        return count_all_selected;
    }

    public void setCount_all_selected(int count_all_selected) {
        this.count_all_selected = count_all_selected;
    }

    public int getCount_online_selected() {
        return count_online_selected;
    }

    public void setCount_online_selected(int count_online_selected) {
        this.count_online_selected = count_online_selected;
    }

    public int getCount_offline_selected() {
        return count_offline_selected;
    }

    public void setCount_offline_selected(int count_offline_selected) {
        this.count_offline_selected = count_offline_selected;
    }
}
