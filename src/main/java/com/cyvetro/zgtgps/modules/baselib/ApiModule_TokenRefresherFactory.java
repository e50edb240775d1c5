/*
 * Supplies TokenRefresher by passing the DataStore and AccessTokenAPI from their providers to the
 * module's tokenRefresher method, rejecting a null result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.network.TokenRefresher;
import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_TokenRefresherFactory implements Factory<TokenRefresher> {
  private final ApiModule module;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<AccessTokenAPI> accessTokenAPIProvider;

  public ApiModule_TokenRefresherFactory(
      ApiModule module,
      Provider<DataStore> dataStoreProvider,
      Provider<AccessTokenAPI> accessTokenAPIProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.accessTokenAPIProvider = accessTokenAPIProvider;
  }

  @Override
  public TokenRefresher get() {
    // DataStore is resolved before AccessTokenAPI; in the component the auth interceptor behind
    // AccessTokenAPI takes the same scoped DataStore, so the refresher and the auth requests share
    // one store.
    TokenRefresher provided =
        module.tokenRefresher(dataStoreProvider.get(), accessTokenAPIProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TokenRefresher> create(
      ApiModule module,
      Provider<DataStore> dataStoreProvider,
      Provider<AccessTokenAPI> accessTokenAPIProvider) {
    return new ApiModule_TokenRefresherFactory(module, dataStoreProvider, accessTokenAPIProvider);
  }
}
