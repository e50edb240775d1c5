/*
 * Supplies the SharedPreferences file that every preference wrapper uses, by passing the
 * Application from its provider to PreferenceModule.preferences.
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_PreferencesFactory implements Factory<SharedPreferences> {
  private final PreferenceModule module;

  private final Provider<Application> applicationProvider;

  public PreferenceModule_PreferencesFactory(
          PreferenceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call asks for the Application and calls the module again. This class keeps no copy of
    // the returned SharedPreferences object.
    SharedPreferences provided = module.preferences(applicationProvider.get());
    // PreferenceModule.preferences returns whatever getSharedPreferences gives back. This check
    // stops a null from reaching the wrapper providers, which build on this object.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(
          PreferenceModule module, Provider<Application> applicationProvider) {
    return new PreferenceModule_PreferencesFactory(module, applicationProvider);
  }
}
