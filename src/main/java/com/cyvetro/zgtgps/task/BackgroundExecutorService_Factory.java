/*
 * Dagger factory that builds a BackgroundExecutorService from a Provider of ExecutorService.
 */
package com.cyvetro.zgtgps.task;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class BackgroundExecutorService_Factory implements Factory<BackgroundExecutorService> {
    private final Provider<ExecutorService> executorServiceProvider;

    public BackgroundExecutorService_Factory(Provider<ExecutorService> executorServiceProvider) {
        this.executorServiceProvider = executorServiceProvider;
    }

    @Override
    public BackgroundExecutorService get() {
        // Builds a new service on every call and asks the provider for its executor each time.
        return new BackgroundExecutorService(executorServiceProvider.get());
    }

    /**
     * Static entry point that gives the same result as calling the constructor.
     */
    public static Factory<BackgroundExecutorService> create(
            Provider<ExecutorService> executorServiceProvider) {
        return new BackgroundExecutorService_Factory(executorServiceProvider);
    }
}
