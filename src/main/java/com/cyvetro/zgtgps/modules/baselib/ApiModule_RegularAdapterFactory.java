/*
 * Supplies the regular RestAdapter by pulling six collaborators from their providers and passing
 * them to the module's regularAdapter method, rejecting a null result. Nothing is fetched at
 * construction; each get call resolves the providers afresh, and the component wraps this factory
 * in a ScopedProvider so the adapter is assembled only once.
 */
package com.cyvetro.zgtgps.modules.baselib;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Provides the regular {@link RestAdapter}
 */
public final class ApiModule_RegularAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;
  private final Provider<Client> clientProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<RestAdapter.LogLevel> logLevelProvider;
  /**
   * The interceptor and executor slots set this adapter apart from the auth and address adapters
   * wired in the component, which get a different interceptor or none, and no executor.
   */
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Executor> executorProvider;

  public ApiModule_RegularAdapterFactory(
      ApiModule module,
      Provider<Client> clientProvider,
      Provider<Converter> converterProvider,
      Provider<RestAdapter.Log> logProvider,
      Provider<RestAdapter.LogLevel> logLevelProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<Executor> executorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.logLevelProvider = logLevelProvider;
    this.interceptorProvider = interceptorProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public RestAdapter get() {
    // Arguments are evaluated left to right, so the client provider is resolved before the
    // converter, log, log level, interceptor and executor; an exception from any provider aborts
    // before the module is called.
    RestAdapter provided =
        module.regularAdapter(
            clientProvider.get(),
            converterProvider.get(),
            logProvider.get(),
            logLevelProvider.get(),
            interceptorProvider.get(),
            executorProvider.get());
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
      Provider<RestAdapter.LogLevel> logLevelProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<Executor> executorProvider) {
    return new ApiModule_RegularAdapterFactory(
        module,
        clientProvider,
        converterProvider,
        logProvider,
        logLevelProvider,
        interceptorProvider,
        executorProvider);
  }
}
