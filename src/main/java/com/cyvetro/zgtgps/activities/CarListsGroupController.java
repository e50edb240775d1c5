/*
 * Contract for receiving a Runnable through CarListsCallBack.
 */
package com.cyvetro.zgtgps.activities;

public interface CarListsGroupController {
    public void CarListsCallBack(Runnable runnable);
}
