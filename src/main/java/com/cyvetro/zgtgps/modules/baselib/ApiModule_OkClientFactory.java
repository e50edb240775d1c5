/*
 * Supplies the OkHttpClient binding by passing the DataStore from its provider to the module's
 * okClient method and rejecting a null result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.preferences.DataStore;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_OkClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;
  private final Provider<DataStore> dataStoreProvider;

  public ApiModule_OkClientFactory(ApiModule module, Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public OkHttpClient get() {
    // DataStore is resolved only now, so asking for the client also builds the DataStore and,
    // through it, the preferences; in the component both the regular and address clients share
    // this client.
    OkHttpClient provided = module.okClient(dataStoreProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(
      ApiModule module, Provider<DataStore> dataStoreProvider) {
    return new ApiModule_OkClientFactory(module, dataStoreProvider);
  }
}
