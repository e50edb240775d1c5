/*
 * Supplies the Executor that the regular adapter runs calls on. It reads a BackgroundExecutor and
 * a TokenRefresher from their providers and passes both to ApiModule.executor, and it throws
 * NullPointerException if the module returns null.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.network.TokenRefresher;
import com.cyvetro.zgtgps.task.BackgroundExecutor;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ApiModule_ExecutorFactory implements Factory<Executor> {
  private final ApiModule module;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<TokenRefresher> tokenRefresherProvider;

  public ApiModule_ExecutorFactory(
      ApiModule module,
      Provider<BackgroundExecutor> executorProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  @Override
  public Executor get() {
    // Java evaluates arguments left to right, so the BackgroundExecutor is fetched before the
    // TokenRefresher, and both are fetched again on each get().
    Executor provided =
        module.executor(executorProvider.get(), tokenRefresherProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Executor> create(
      ApiModule module,
      Provider<BackgroundExecutor> executorProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    return new ApiModule_ExecutorFactory(module, executorProvider, tokenRefresherProvider);
  }
}
