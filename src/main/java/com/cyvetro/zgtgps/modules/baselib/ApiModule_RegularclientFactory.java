/*
 * Supplies the regular Retrofit Client by passing the OkHttpClient from its provider to the
 * module's regularclient method and rejecting a null result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.client.Client;

/**
 * Provides the regular {@link Client}
 */
public final class ApiModule_RegularclientFactory implements Factory<Client> {
  private final ApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_RegularclientFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Client get() {
    // In the component this same OkHttpClient also backs the address client, so both Retrofit
    // clients share one HTTP client instance.
    Client provided = module.regularclient(okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_RegularclientFactory(module, okHttpClientProvider);
  }
}
