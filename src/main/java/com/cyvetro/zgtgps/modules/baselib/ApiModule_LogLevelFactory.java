/*
 * Supplies the Retrofit RestAdapter.LogLevel binding by calling the module's logLevel method on
 * each get and rejecting null.
 */
package com.cyvetro.zgtgps.modules.baselib;

import dagger.internal.Factory;

import retrofit.RestAdapter;

public final class ApiModule_LogLevelFactory implements Factory<RestAdapter.LogLevel> {
  private final ApiModule module;

  public ApiModule_LogLevelFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RestAdapter.LogLevel get() {
    RestAdapter.LogLevel provided = module.logLevel();
    // The component passes this level to the auth, regular and address adapters alike.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter.LogLevel> create(ApiModule module) {
    return new ApiModule_LogLevelFactory(module);
  }
}
