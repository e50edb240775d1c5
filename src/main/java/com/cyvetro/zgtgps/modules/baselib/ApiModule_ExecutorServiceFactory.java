/*
 * Supplies the ExecutorService binding to the Dagger graph by passing each get call through to the
 * module and refusing a null result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

public final class ApiModule_ExecutorServiceFactory implements Factory<ExecutorService> {
  private final ApiModule module;

  public ApiModule_ExecutorServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    ExecutorService provided = module.executorService();
    // A null from the module becomes a NullPointerException here, so a null never reaches an
    // injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ExecutorService> create(ApiModule module) {
    return new ApiModule_ExecutorServiceFactory(module);
  }
}
