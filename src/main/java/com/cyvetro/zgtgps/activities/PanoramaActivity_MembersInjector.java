/*
 * Sets PanoramaActivity's injected fields for Dagger. injectMembers throws a NullPointerException
 * for a null instance, runs the BaseNavigationActivity injector first so the inherited fields are
 * set, and then takes a value from each provider for accountAPI and dataStore. create only wraps
 * its three arguments in a new injector.
 */
package com.cyvetro.zgtgps.activities;

import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanoramaActivity_MembersInjector implements MembersInjector<PanoramaActivity> {
  private final MembersInjector<BaseNavigationActivity> supertypeInjector;
  private final Provider<AccountAPI> accountAPIProvider;
  private final Provider<DataStore> dataStoreProvider;

  public PanoramaActivity_MembersInjector(
      MembersInjector<BaseNavigationActivity> supertypeInjector,
      Provider<AccountAPI> accountAPIProvider,
      Provider<DataStore> dataStoreProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.accountAPIProvider = accountAPIProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(PanoramaActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so the base class's fields are already set before this class's own
    // fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.accountAPI = accountAPIProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  public static MembersInjector<PanoramaActivity> create(
      MembersInjector<BaseNavigationActivity> supertypeInjector,
      Provider<AccountAPI> accountAPIProvider,
      Provider<DataStore> dataStoreProvider) {  
    return new PanoramaActivity_MembersInjector(supertypeInjector, accountAPIProvider, dataStoreProvider);
  }
}
