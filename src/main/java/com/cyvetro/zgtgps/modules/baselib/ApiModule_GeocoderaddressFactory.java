/*
 * Supplies GeocoderAddressAPI by handing the RestAdapter from its provider to the module's
 * geocoderaddress method and rejecting a null result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.network.GeocoderAddressAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_GeocoderaddressFactory implements Factory<GeocoderAddressAPI> {
  private final ApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  public ApiModule_GeocoderaddressFactory(
      ApiModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GeocoderAddressAPI get() {
    // The adapter is fetched inside get rather than at construction, so it is only built when the
    // API is first requested; the component wraps this factory in a ScopedProvider so that happens
    // once.
    GeocoderAddressAPI provided = module.geocoderaddress(adapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GeocoderAddressAPI> create(
      ApiModule module, Provider<RestAdapter> adapterProvider) {
    return new ApiModule_GeocoderaddressFactory(module, adapterProvider);
  }
}
