/*
 * Sets the single injected field of a Main_Map_Fragment, dataStore, after the BaseFragment
 * injector has filled the base-class members of the same instance.
 */
package com.cyvetro.zgtgps.activities;

import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Main_Map_Fragment_MembersInjector implements MembersInjector<Main_Map_Fragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> dataStoreProvider;

  public Main_Map_Fragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider) {
    this.supertypeInjector = supertypeInjector;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(Main_Map_Fragment instance) {
    // A null target fails here, before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Factory that only forwards both arguments to the constructor.
   */
  public static MembersInjector<Main_Map_Fragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> dataStoreProvider) {
    return new Main_Map_Fragment_MembersInjector(supertypeInjector, dataStoreProvider);
  }
}
