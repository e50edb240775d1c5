/*
 * Supplies the address-named Client by wrapping the OkHttpClient from okHttpClientProvider through
 * ApiModule.addressclient on each get(), and throws NullPointerException on a null result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.client.Client;

public final class ApiModule_AddressclientFactory implements Factory<Client> {
  private final ApiModule module;
  /**
   * This is expected to be the regular-named OkHttpClient, because addressclient declares that
   * qualifier for its parameter.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_AddressclientFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Client get() {
    Client provided = module.addressclient(okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_AddressclientFactory(module, okHttpClientProvider);
  }
}
