/*
 * Injects a Main_MyData_Fragment for Dagger's MembersInjector: the BaseFragment injector handles
 * the inherited members first, then dataStore and operationAPI are taken from their providers and
 * written straight into the fragment's package-visible fields.
 */
package com.cyvetro.zgtgps.activities;

import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Main_MyData_Fragment_MembersInjector
    implements MembersInjector<Main_MyData_Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public Main_MyData_Fragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    this.supertypeInjector = supertypeInjector;
    this.dataStoreProvider = dataStoreProvider;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(Main_MyData_Fragment instance) {
    // A null target is refused with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injection runs first, so the inherited members are ready before the subclass
    // fields are set.
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  /**
   * Static factory that only wraps the three given objects.
   */
  public static MembersInjector<Main_MyData_Fragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    return new Main_MyData_Fragment_MembersInjector(
        supertypeInjector, dataStoreProvider, operationAPIProvider);
  }
}
