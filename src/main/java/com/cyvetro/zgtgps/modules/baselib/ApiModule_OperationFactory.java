/*
 * Supplies OperationAPI by passing the RestAdapter from its provider to the module's operation
 * method and rejecting a null result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.network.OperationAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_OperationFactory implements Factory<OperationAPI> {
  private final ApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  public ApiModule_OperationFactory(
      ApiModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OperationAPI get() {
    // In the component the provider passed in is the regular adapter, so OperationAPI uses the
    // regular interceptor and executor; the adapter is resolved only when get runs.
    OperationAPI provided = module.operation(adapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OperationAPI> create(
      ApiModule module, Provider<RestAdapter> adapterProvider) {
    return new ApiModule_OperationFactory(module, adapterProvider);
  }
}
