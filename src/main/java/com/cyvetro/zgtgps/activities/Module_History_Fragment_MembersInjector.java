/*
 * Completes injection of a Module_History_Fragment: it delegates the inherited BaseFragment
 * members to the supertype injector, then assigns dataStore and operationAPI from their providers,
 * in that order, on the same instance.
 */
package com.cyvetro.zgtgps.activities;

import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Module_History_Fragment_MembersInjector
    implements MembersInjector<Module_History_Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public Module_History_Fragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    this.supertypeInjector = supertypeInjector;
    this.dataStoreProvider = dataStoreProvider;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(Module_History_Fragment instance) {
    // Injection into null stops here with a NullPointerException, so neither the supertype
    // injector nor the providers are called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
    // Each provider is queried once per injectMembers call, so injecting the same fragment twice
    // sets both fields again.
    instance.operationAPI = operationAPIProvider.get();
  }

  /**
   * Factory that passes its three arguments unchanged to the constructor.
   */
  public static MembersInjector<Module_History_Fragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    return new Module_History_Fragment_MembersInjector(
        supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
