/*
 * Carries an integer update type for a manual data refresh; the class attaches no meaning or range
 * to the number.
 */
package com.cyvetro.zgtgps.events;

/**
 * 手動刷新資料的EVENT BUS
 */
public class ManualRefreshDataEvent {
    private int updatetype;

    public ManualRefreshDataEvent(int updatetype)
    {
        this.updatetype = updatetype;
    }

    public int getUpdatetype() {
        return updatetype;
    }

    public void setUpdatetype(int updatetype) {
        this.updatetype = updatetype;
    }
}
