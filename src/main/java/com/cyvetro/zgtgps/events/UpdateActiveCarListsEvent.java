/*
 * Carries active car IDs for a car-list update; the list stays null until set and is held by
 * reference.
 */
package com.cyvetro.zgtgps.events;

import java.util.List;

/**
 * 更新車輛清單Event
 */
public class UpdateActiveCarListsEvent {
    private List<String> activecaridlist;

    public List<String> getActivecaridlist() {
        return activecaridlist;
    }

    public void setActivecaridlist(List<String> activecaridlist) {
        this.activecaridlist = activecaridlist;
    }
}
