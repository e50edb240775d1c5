/*
 * Carries an integer update type telling listeners how to refresh car-list data; the class itself
 * gives the numbers no meaning.
 */
package com.cyvetro.zgtgps.events;

/**
 * 更新車輛清單Event
 */
public class UpdateCarListsDataEvent {
    private int updatetype;

    public UpdateCarListsDataEvent(int updatetype)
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
