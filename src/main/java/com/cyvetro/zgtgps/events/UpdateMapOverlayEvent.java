/*
 * Carries the active car IDs whose map overlays should be refreshed; the constructor keeps the
 * caller's list itself, so later changes by the caller show through the event.
 */
package com.cyvetro.zgtgps.events;

import java.util.List;

/**
 * 更新地图元素
 */
public class UpdateMapOverlayEvent {
    private List<String> activecaridlist;

    public UpdateMapOverlayEvent(List<String> activecaridlist)
    {
        this.activecaridlist=activecaridlist;
    }

    public List<String> getActivecaridlist() {
        return activecaridlist;
    }

    public void setActivecaridlist(List<String> activecaridlist) {
        this.activecaridlist = activecaridlist;
    }
}
