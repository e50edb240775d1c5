/*
 * Carries no data; an instance signals only through its type.
 */
package com.cyvetro.zgtgps.entity;

public class MainActivityRefreshHeaderEvent {
    public MainActivityRefreshHeaderEvent(){
    }
}
