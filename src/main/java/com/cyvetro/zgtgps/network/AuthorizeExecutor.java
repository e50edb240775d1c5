/*
 * Executor that runs each task on the background executor after a token check. The background
 * thread first waits on TokenRefresher, starts another login if the token is still not authorized,
 * and then runs the task whatever the result.
 */
package com.cyvetro.zgtgps.network;

import android.util.Log;

import com.cyvetro.zgtgps.task.BackgroundExecutor;
import com.cyvetro.zgtgps.task.BackgroundTask;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class AuthorizeExecutor implements Executor {

    private final BackgroundExecutor executor;
    private final TokenRefresher tokenRefresher;

    @Inject
    public AuthorizeExecutor(BackgroundExecutor executor, TokenRefresher tokenRefresher) {
        this.executor = executor;
        this.tokenRefresher = tokenRefresher;
    }

    @Override
    public void execute(final Runnable runnable) {
        executor.execute(new BackgroundTask<Void>() {
            @Override
            public Void runTask() {
                Log.v("ApiModule", "AuthorizeExecutor execute => Async");
                // refresh() only sends the request, so the task runs before that login finishes.
                if (!tokenRefresher.checkAndAwaitRefresh()) {
                    tokenRefresher.refresh();
                }
                runnable.run();
                return null;
            }
        });
    }
}
