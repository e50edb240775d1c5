/*
 * Supplies the auth-named RestAdapter by reading five providers and passing their values to
 * ApiModule.authAdapter on each get(). A null result is rejected with NullPointerException. The
 * static create() forwards its arguments to the constructor in the same order.
 */
package com.cyvetro.zgtgps.modules.baselib;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class ApiModule_AuthAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;
  /**
   * This must yield the regular-named Client, because authAdapter sends through the shared regular
   * OkHttpClient.
   */
  private final Provider<Client> clientProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RestAdapter.Log> logProvider;
  /**
   * This must yield the auth-named interceptor, which adds only the content type and API id
   * headers.
   */
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<RestAdapter.LogLevel> logLevelProvider;

  /**
   * The parameters follow authAdapter's order, with the interceptor before the log level, unlike
   * the regular adapter's parameter order.
   */
  public ApiModule_AuthAdapterFactory(
      ApiModule module,
      Provider<Client> clientProvider,
      Provider<Converter> converterProvider,
      Provider<RestAdapter.Log> logProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<RestAdapter.LogLevel> logLevelProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.interceptorProvider = interceptorProvider;
    this.logLevelProvider = logLevelProvider;
  }

  @Override
  public RestAdapter get() {
    // Every provider is read again on each call, so the factory keeps no adapter between calls.
    RestAdapter provided =
        module.authAdapter(
            clientProvider.get(),
            converterProvider.get(),
            logProvider.get(),
            interceptorProvider.get(),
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
      Provider<RequestInterceptor> interceptorProvider,
      Provider<RestAdapter.LogLevel> logLevelProvider) {
    return new ApiModule_AuthAdapterFactory(
        module, clientProvider, converterProvider, logProvider, interceptorProvider, logLevelProvider);
  }
}
