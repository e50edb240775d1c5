/*
 * Unit of work whose runTask result is handed to postExecute; both hooks default to doing nothing.
 */
package com.cyvetro.zgtgps.task;

public abstract class BackgroundTask<T> {

    public void preExecute() {
    }

    public abstract T runTask();

    public void postExecute(T result) {
    }
}
