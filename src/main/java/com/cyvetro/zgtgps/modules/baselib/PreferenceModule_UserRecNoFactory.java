/*
 * Supplies the user-record StringPreference: get() fetches SharedPreferences from its provider and
 * passes it to PreferenceModule.userRecNo.
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.content.SharedPreferences;

import com.cyvetro.zgtgps.preferences.StringPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_UserRecNoFactory implements Factory<StringPreference> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_UserRecNoFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    // Each call asks the provider again and returns a new wrapper for "Login.UserRecNo". Nothing
    // is cached between calls.
    StringPreference provided = module.userRecNo(preferencesProvider.get());
    // userRecNo as shown always returns a new object, so this throw cannot fire unless that method
    // returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StringPreference> create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_UserRecNoFactory(module, preferencesProvider);
  }
}
