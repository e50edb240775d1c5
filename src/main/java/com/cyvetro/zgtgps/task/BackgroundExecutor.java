/*
 * Contract for running a typed BackgroundTask away from the calling thread.
 */
package com.cyvetro.zgtgps.task;

public interface BackgroundExecutor {
    <T> void execute(BackgroundTask<T> task);
}
