/*
 * Fills the injected fields of a Main_CarLists_GroupName_Fragment under Dagger's MembersInjector
 * contract. injectMembers first passes the instance to the BaseFragment injector, then writes
 * dataStore and operationAPI from their providers, so base-class members are set before this
 * subclass's own fields.
 */
package com.cyvetro.zgtgps.activities;

import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Main_CarLists_GroupName_Fragment_MembersInjector
    implements MembersInjector<Main_CarLists_GroupName_Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public Main_CarLists_GroupName_Fragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    this.supertypeInjector = supertypeInjector;
    this.dataStoreProvider = dataStoreProvider;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(Main_CarLists_GroupName_Fragment instance) {
    // A null target is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether it returns a shared or a new object depends
    // on the provider's binding.
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  /**
   * Static factory that wraps the three given objects without calling any of them.
   */
  public static MembersInjector<Main_CarLists_GroupName_Fragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    return new Main_CarLists_GroupName_Fragment_MembersInjector(
        supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
