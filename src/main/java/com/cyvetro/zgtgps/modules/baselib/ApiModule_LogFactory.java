/*
 * Supplies the Retrofit RestAdapter.Log binding by calling the module's log method on each get and
 * rejecting null.
 */
package com.cyvetro.zgtgps.modules.baselib;

import dagger.internal.Factory;

import retrofit.RestAdapter;

public final class ApiModule_LogFactory implements Factory<RestAdapter.Log> {
  private final ApiModule module;

  public ApiModule_LogFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RestAdapter.Log get() {
    RestAdapter.Log provided = module.log();
    // Every adapter in the component receives this log, so a null would fail all three.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter.Log> create(ApiModule module) {
    return new ApiModule_LogFactory(module);
  }
}
