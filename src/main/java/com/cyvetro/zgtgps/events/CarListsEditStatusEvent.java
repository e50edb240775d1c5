/*
 * Carries one integer edit-mode status for the car list; which values mean what is left to the
 * sender and receiver.
 */
package com.cyvetro.zgtgps.events;

/**
 * (维修)編輯模式狀態
 */
public class CarListsEditStatusEvent {
    private int edit_status;

    public CarListsEditStatusEvent(int edit_status)
    {
        this.edit_status=edit_status;
    }

    public int getEdit_status() {
        return edit_status;
    }

    public void setEdit_status(int edit_status) {
        this.edit_status = edit_status;
    }
}
