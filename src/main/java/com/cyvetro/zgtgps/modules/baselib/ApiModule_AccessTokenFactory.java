/*
 * Supplies AccessTokenAPI by handing the adapter from adapterProvider to ApiModule.accessToken on
 * each get(), and throws NullPointerException on a null result. The provider passed in must yield
 * the auth-named adapter that accessToken is declared to take.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.network.AccessTokenAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_AccessTokenFactory implements Factory<AccessTokenAPI> {
  private final ApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  public ApiModule_AccessTokenFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AccessTokenAPI get() {
    // Nothing is cached here, so each get() calls the module method and the adapter provider
    // again.
    AccessTokenAPI provided = module.accessToken(adapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccessTokenAPI> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
    return new ApiModule_AccessTokenFactory(module, adapterProvider);
  }
}
