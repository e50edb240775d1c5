/*
 * Supplies the regular RequestInterceptor by passing the DataStore from its provider to the
 * module's regularInterceptor method and rejecting a null result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

/**
 * Provides the Regular interceptor
 */
public final class ApiModule_RegularInterceptorFactory implements Factory<RequestInterceptor> {
  private final ApiModule module;
  private final Provider<DataStore> dataStoreProvider;

  public ApiModule_RegularInterceptorFactory(
      ApiModule module, Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public RequestInterceptor get() {
    // DataStore is fetched at get time, so in the component the interceptor shares the same scoped
    // DataStore as the OkHttpClient and the token refresher.
    RequestInterceptor provided = module.regularInterceptor(dataStoreProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(
      ApiModule module, Provider<DataStore> dataStoreProvider) {
    return new ApiModule_RegularInterceptorFactory(module, dataStoreProvider);
  }
}
