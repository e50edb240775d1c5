/*
 * Runs each BackgroundTask on an injected ExecutorService and delivers its hooks through one
 * static Handler. execute wraps the task in a BackgroundTaskRunnable. On a worker thread, that
 * runnable posts preExecute, calls runTask, and then posts postExecute with the result.
 */
package com.cyvetro.zgtgps.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class BackgroundExecutorService implements BackgroundExecutor {

    /**
     * Bound to the looper of the thread that first initializes this class, so preExecute and
     * postExecute run on that thread, not on the worker.
     */
    private static final Handler HANDLER = new Handler(Looper.myLooper());
    private final ExecutorService mExecutorService;

    @Inject
    public BackgroundExecutorService(ExecutorService executorService) {
        this.mExecutorService = executorService;
    }

    @Override
    public <T> void execute(BackgroundTask<T> task) {
        this.mExecutorService.execute(new BackgroundTaskRunnable<>(task));
    }

    private static class BackgroundTaskRunnable<T> implements Runnable{

        private final BackgroundTask<T> mTask;

        BackgroundTaskRunnable(BackgroundTask<T> task) {
            this.mTask = task;
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // This is only queued, so runTask can start before preExecute has run. postExecute is
            // queued later on the same Handler, so it still runs after preExecute.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    mTask.preExecute();
                }
            });

            // If this throws, no postExecute is ever posted.
            T result = mTask.runTask();

            HANDLER.post(new ResultCallback(result));
        }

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
