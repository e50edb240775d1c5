package com.cyvetro.zgtgps.modules.baselib;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

public final class ApiModule_OkClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  public ApiModule_OkClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.okClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(ApiModule module) {
    return new ApiModule_OkClientFactory(module);
  }
}
