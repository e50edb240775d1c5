/*
 * Supplies the auth-named RequestInterceptor by passing the DataStore from dataStoreProvider to
 * ApiModule.authInterceptor on each get(), and throws NullPointerException if the module returns
 * null.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public final class ApiModule_AuthInterceptorFactory implements Factory<RequestInterceptor> {
  private final ApiModule module;
  private final Provider<DataStore> dataStoreProvider;

  public ApiModule_AuthInterceptorFactory(
      ApiModule module, Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public RequestInterceptor get() {
    // Each call builds a new anonymous interceptor, since the factory keeps no instance between
    // calls.
    RequestInterceptor provided = module.authInterceptor(dataStoreProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(
      ApiModule module, Provider<DataStore> dataStoreProvider) {
    return new ApiModule_AuthInterceptorFactory(module, dataStoreProvider);
  }
}
