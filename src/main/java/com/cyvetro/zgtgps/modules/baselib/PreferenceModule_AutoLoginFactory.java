/*
 * Supplies the auto-login BooleanPreference: get() fetches SharedPreferences from its provider and
 * passes it to PreferenceModule.autoLogin.
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.content.SharedPreferences;

import com.cyvetro.zgtgps.preferences.BooleanPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_AutoLoginFactory implements Factory<BooleanPreference> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_AutoLoginFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    // The provider is asked again on each call, and a fresh wrapper for "Login.AutoLogin" is built
    // every time.
    BooleanPreference provided = module.autoLogin(preferencesProvider.get());
    // The module method shown never returns null, so this branch only rejects a null result from a
    // changed module.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BooleanPreference> create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_AutoLoginFactory(module, preferencesProvider);
  }
}
