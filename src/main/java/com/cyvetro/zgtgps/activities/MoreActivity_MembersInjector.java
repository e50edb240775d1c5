/*
 * Fills MoreActivity's two injected fields from providers after the base class has filled its own
 * fields. injectMembers rejects a null instance with a NullPointerException, delegates to
 * supertypeInjector, then assigns accountAPI and dataStore from Provider.get on each call. create
 * is a static factory that does the same as the constructor.
 */
package com.cyvetro.zgtgps.activities;

import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreActivity_MembersInjector implements MembersInjector<MoreActivity> {
  private final MembersInjector<BaseNavigationActivity> supertypeInjector;
  private final Provider<AccountAPI> accountAPIProvider;
  private final Provider<DataStore> dataStoreProvider;

  public MoreActivity_MembersInjector(
      MembersInjector<BaseNavigationActivity> supertypeInjector,
      Provider<AccountAPI> accountAPIProvider,
      Provider<DataStore> dataStoreProvider) {
    this.supertypeInjector = supertypeInjector;
    this.accountAPIProvider = accountAPIProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(MoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are injected before this class's own two fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.accountAPI = accountAPIProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  public static MembersInjector<MoreActivity> create(
      MembersInjector<BaseNavigationActivity> supertypeInjector,
      Provider<AccountAPI> accountAPIProvider,
      Provider<DataStore> dataStoreProvider) {
    return new MoreActivity_MembersInjector(supertypeInjector, accountAPIProvider, dataStoreProvider);
  }

}
