/*
 * Supplies the address-named RestAdapter by reading a client, converter, log and log level from
 * their providers and passing them to ApiModule.addressAdapter on each get(). A null result
 * becomes a NullPointerException. The static create() only forwards to the constructor.
 */
package com.cyvetro.zgtgps.modules.baselib;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class ApiModule_AddressAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;
  /**
   * This must yield the address-named Client, because addressAdapter takes that qualifier and not
   * the regular one.
   */
  private final Provider<Client> clientProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<RestAdapter.LogLevel> logLevelProvider;

  public ApiModule_AddressAdapterFactory(
      ApiModule module,
      Provider<Client> clientProvider,
      Provider<Converter> converterProvider,
      Provider<RestAdapter.Log> logProvider,
      Provider<RestAdapter.LogLevel> logLevelProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.logLevelProvider = logLevelProvider;
  }

  @Override
  public RestAdapter get() {
    // The providers are read in the parameter order of addressAdapter on every call, and nothing
    // is cached between calls.
    RestAdapter provided =
        module.addressAdapter(
            clientProvider.get(),
            converterProvider.get(),
            logProvider.get(),
            logLevelProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter> create(
      ApiModule module,
      Provider<Client> clientProvider,
      Provider<Converter> converterProvider,
      Provider<RestAdapter.Log> logProvider,
      Provider<RestAdapter.LogLevel> logLevelProvider) {
    return new ApiModule_AddressAdapterFactory(
        module, clientProvider, converterProvider, logProvider, logLevelProvider);
  }
}
