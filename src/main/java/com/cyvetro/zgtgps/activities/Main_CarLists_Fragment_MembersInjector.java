/*
 * Fills the dependency fields of a Main_CarLists_Fragment using Dagger's MembersInjector
 * interface. The injector first runs the BaseFragment injector on the same instance, then sets the
 * fragment's dataStore and operationAPI fields from the providers it was built with.
 */
package com.cyvetro.zgtgps.activities;

import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Main_CarLists_Fragment_MembersInjector implements MembersInjector<Main_CarLists_Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<OperationAPI> operationAPIProvider;

  public Main_CarLists_Fragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    this.supertypeInjector = supertypeInjector;
    this.dataStoreProvider = dataStoreProvider;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(Main_CarLists_Fragment instance) {
    // Fails before any provider or the supertype injector is touched, so a null instance leaves no
    // partial work behind.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected first, so they are already set when this subclass's fields
    // are assigned.
    supertypeInjector.injectMembers(instance);
    // Providers are queried on each injectMembers call, not when this injector is constructed.
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  /**
   * Static factory that takes the same three arguments as the constructor.
   */
  public static MembersInjector<Main_CarLists_Fragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    return new Main_CarLists_Fragment_MembersInjector(
        supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
