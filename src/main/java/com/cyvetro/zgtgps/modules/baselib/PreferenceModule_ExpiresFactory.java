/*
 * Supplies the LongPreference for the expiry value by giving the SharedPreferences from its
 * provider to PreferenceModule.expires on every get().
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.content.SharedPreferences;

import com.cyvetro.zgtgps.preferences.LongPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_ExpiresFactory implements Factory<LongPreference> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ExpiresFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    // A new wrapper for "Login.Expires" is built on each call, and this class caches nothing
    // between calls.
    LongPreference provided = module.expires(preferencesProvider.get());
    // The module method shown always returns a new wrapper, so this throw only fires if that
    // method returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LongPreference> create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ExpiresFactory(module, preferencesProvider);
  }
}
