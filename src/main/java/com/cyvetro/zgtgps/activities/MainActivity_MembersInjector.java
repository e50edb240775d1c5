/*
 * Dagger members injector for MainActivity. It rejects a null instance, delegates to the
 * BaseNavigationActivity injector, then copies AccessTokenAPI, AccountAPI, DataStore and Bus from
 * their providers into the activity's fields. The static create method is a plain factory over the
 * constructor.
 */
package com.cyvetro.zgtgps.activities;

import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of BaseNavigationActivity and its supertypes first, then MainActivity's four
 * fields (bus is BaseActivity's, set again here).
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseNavigationActivity> supertypeInjector;
  private final Provider<AccessTokenAPI> accessTokenAPIProvider;
  private final Provider<AccountAPI> accountAPIProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<Bus> busProvider;

  public MainActivity_MembersInjector(MembersInjector<BaseNavigationActivity> supertypeInjector,
      Provider<AccessTokenAPI> accessTokenAPIProvider, Provider<AccountAPI> accountAPIProvider,
      Provider<DataStore> dataStoreProvider, Provider<Bus> busProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.accessTokenAPIProvider = accessTokenAPIProvider;
    this.accountAPIProvider = accountAPIProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first, so any bus it set is replaced by the value from busProvider at the end.
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per injectMembers call. Whether that returns a shared object or
    // a new one depends on how the provider is scoped.
    instance.accessTokenAPI = accessTokenAPIProvider.get();
    instance.accountAPI = accountAPIProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<MainActivity> create(MembersInjector<BaseNavigationActivity> supertypeInjector,
      Provider<AccessTokenAPI> accessTokenAPIProvider, Provider<AccountAPI> accountAPIProvider,
      Provider<DataStore> dataStoreProvider, Provider<Bus> busProvider) {  
    return new MainActivity_MembersInjector(supertypeInjector, accessTokenAPIProvider, accountAPIProvider, dataStoreProvider, busProvider);
  }
}
