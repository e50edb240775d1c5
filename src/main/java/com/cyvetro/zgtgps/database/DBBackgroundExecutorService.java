package com.cyvetro.zgtgps.database;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.cyvetro.zgtgps.task.BackgroundExecutor;
import com.cyvetro.zgtgps.task.BackgroundTask;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Runs each task on the injected executor and delivers preExecute and postExecute on the main
 * thread.
 */
public class DBBackgroundExecutorService implements BackgroundExecutor {

    // The Handler that will be running on the UI thread.
    private final static Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ExecutorService mExecutorService;

    @Inject
    public DBBackgroundExecutorService(ExecutorService executorService) {
        mExecutorService = executorService;
    }

    @Override
    public <T> void execute(BackgroundTask<T> backgroundTask) {
        mExecutorService.execute(new BackgroundTaskRunnable<>(backgroundTask));
    }

    private static class BackgroundTaskRunnable<T> implements Runnable {

        private final BackgroundTask<T> mTask;

        BackgroundTaskRunnable(BackgroundTask<T> task) {
            mTask = task;
        }

        @Override
        public void run() {
            // Set background thread priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            // Before executing the task, post to the UI thread the preExecute call.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    mTask.preExecute();
                }
            });

            // Call the task and save the result.
            T result = mTask.runTask();

            // Hand the result to the ResultCallback and post it to the UI handler.
            HANDLER.post(new ResultCallback(result));
        }

        /**
         * Carries the result so postExecute runs on the main thread with the value from runTask.
         */
        private class ResultCallback implements Runnable {

            private final T mResult;

            ResultCallback(T result) {
                mResult = result;
            }

            @Override
            public void run() {
                mTask.postExecute(mResult);
            }
        }
    }
}
