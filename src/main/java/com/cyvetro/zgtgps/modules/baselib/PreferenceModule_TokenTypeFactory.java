/*
 * Supplies the token-type StringPreference by handing the SharedPreferences from its provider to
 * PreferenceModule.tokenType on each get().
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.content.SharedPreferences;

import com.cyvetro.zgtgps.preferences.StringPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_TokenTypeFactory implements Factory<StringPreference> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_TokenTypeFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    // This builds a new wrapper for "Login.TokenType" every time, since the factory keeps no state
    // beyond its module and provider.
    StringPreference provided = module.tokenType(preferencesProvider.get());
    // The shown tokenType method always returns a new object. This check only turns a null from
    // that method into an immediate error.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StringPreference> create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_TokenTypeFactory(module, preferencesProvider);
  }
}
