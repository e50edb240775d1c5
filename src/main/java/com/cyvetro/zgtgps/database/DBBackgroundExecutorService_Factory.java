/*
 * Builds a DBBackgroundExecutorService on each get() call, passing it an ExecutorService taken
 * from the held provider, so whether instances share one pool depends on that provider.
 */
package com.cyvetro.zgtgps.database;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DBBackgroundExecutorService_Factory implements Factory<DBBackgroundExecutorService> {
  private final Provider<ExecutorService> executorServiceProvider;

  public DBBackgroundExecutorService_Factory(Provider<ExecutorService> executorServiceProvider) {
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public DBBackgroundExecutorService get() {
    return new DBBackgroundExecutorService(executorServiceProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<DBBackgroundExecutorService> create(
      Provider<ExecutorService> executorServiceProvider) {
    return new DBBackgroundExecutorService_Factory(executorServiceProvider);
  }
}
