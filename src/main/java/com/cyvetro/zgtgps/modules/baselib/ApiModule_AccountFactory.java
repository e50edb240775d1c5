/*
 * Supplies AccountAPI by handing the adapter from adapterProvider to ApiModule.account on each
 * get(), and throws NullPointerException on a null result. The provider must yield the
 * regular-named adapter that account is declared to take.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.network.AccountAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class ApiModule_AccountFactory implements Factory<AccountAPI> {
  private final ApiModule module;
  private final Provider<RestAdapter> adapterProvider;

  public ApiModule_AccountFactory(ApiModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AccountAPI get() {
    // No instance is kept here, so repeated calls run the module method again.
    AccountAPI provided = module.account(adapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountAPI> create(ApiModule module, Provider<RestAdapter> adapterProvider) {
    return new ApiModule_AccountFactory(module, adapterProvider);
  }
}
