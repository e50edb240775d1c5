/*
 * Sets PositionDataService's injected fields for Dagger. injectMembers throws a
 * NullPointerException for a null instance, runs the Service supertype injector, and then takes a
 * value from each provider for accessTokenAPI, dataStore and bus. create wraps its four arguments
 * in a new injector. The service's onCreate registers bus right after injection, so a working Bus
 * provider is needed before onCreate can finish.
 */
package com.cyvetro.zgtgps.activities;

import android.app.Service;

import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionDataService_MembersInjector implements MembersInjector<PositionDataService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<AccessTokenAPI> accessTokenAPIProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<Bus> busProvider;

  public PositionDataService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<AccessTokenAPI> accessTokenAPIProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Bus> busProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.accessTokenAPIProvider = accessTokenAPIProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(PositionDataService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so inherited fields are set before the service's own
    // fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.accessTokenAPI = accessTokenAPIProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.bus = busProvider.get();
  }

  public static MembersInjector<PositionDataService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<AccessTokenAPI> accessTokenAPIProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Bus> busProvider) {  
    return new PositionDataService_MembersInjector(supertypeInjector, accessTokenAPIProvider, dataStoreProvider, busProvider);
  }
}
