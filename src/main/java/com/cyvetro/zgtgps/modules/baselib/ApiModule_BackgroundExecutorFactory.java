/*
 * Supplies a BackgroundExecutor by wrapping the ExecutorService from executorServiceProvider
 * through ApiModule.backgroundExecutor on each get(), and rejects a null result with
 * NullPointerException.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.task.BackgroundExecutor;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ApiModule_BackgroundExecutorFactory implements Factory<BackgroundExecutor> {
  private final ApiModule module;
  private final Provider<ExecutorService> executorServiceProvider;

  public ApiModule_BackgroundExecutorFactory(
      ApiModule module, Provider<ExecutorService> executorServiceProvider) {
    this.module = module;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public BackgroundExecutor get() {
    // The ExecutorService is expected to be the fixed pool from executorService, which has at
    // least two threads, and a new wrapper is built on each call.
    BackgroundExecutor provided = module.backgroundExecutor(executorServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BackgroundExecutor> create(
      ApiModule module, Provider<ExecutorService> executorServiceProvider) {
    return new ApiModule_BackgroundExecutorFactory(module, executorServiceProvider);
  }
}
