/*
 * Builds the DataStore by taking one value from each of ten providers and passing them, in a fixed
 * order, to PreferenceModule.dataStore. The constructor sets the module and the providers once,
 * and they never change. get() does the work, and create() is a static shortcut for the
 * constructor. Each get() asks every provider again, so whether the ten inputs are shared or new
 * depends on those providers, not on this class.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.preferences.BooleanPreference;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.preferences.LongPreference;
import com.cyvetro.zgtgps.preferences.StringPreference;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_DataStoreFactory implements Factory<DataStore> {
  /**
   * The module whose dataStore method get() calls. It is kept so that get() can be repeated.
   */
  private final PreferenceModule module;

  /**
   * Ten provider fields, one for each dataStore parameter. Six share the type
   * Provider<StringPreference>, so only the field name ties each one to its key.
   */
  private final Provider<StringPreference> userRecNoPreferenceProvider;

  private final Provider<StringPreference> emailPreferenceProvider;

  private final Provider<StringPreference> passwordPreferenceProvider;

  private final Provider<BooleanPreference> savePasswordPreferenceProvider;

  private final Provider<BooleanPreference> autoLoginPreferenceProvider;

  private final Provider<StringPreference> accessTokenPreferenceProvider;

  private final Provider<StringPreference> tokenTypePreferenceProvider;

  private final Provider<LongPreference> expiresPreferenceProvider;

  private final Provider<StringPreference> profilePreferenceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the providers and does not call them, so no preference file is opened until get()
   * runs.
   */
  public PreferenceModule_DataStoreFactory(
      PreferenceModule module,
      Provider<StringPreference> userRecNoPreferenceProvider,
      Provider<StringPreference> emailPreferenceProvider,
      Provider<StringPreference> passwordPreferenceProvider,
      Provider<BooleanPreference> savePasswordPreferenceProvider,
      Provider<BooleanPreference> autoLoginPreferenceProvider,
      Provider<StringPreference> accessTokenPreferenceProvider,
      Provider<StringPreference> tokenTypePreferenceProvider,
      Provider<LongPreference> expiresPreferenceProvider,
      Provider<StringPreference> profilePreferenceProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.userRecNoPreferenceProvider = userRecNoPreferenceProvider;
    this.emailPreferenceProvider = emailPreferenceProvider;
    this.passwordPreferenceProvider = passwordPreferenceProvider;
    this.savePasswordPreferenceProvider = savePasswordPreferenceProvider;
    this.autoLoginPreferenceProvider = autoLoginPreferenceProvider;
    this.accessTokenPreferenceProvider = accessTokenPreferenceProvider;
    this.tokenTypePreferenceProvider = tokenTypePreferenceProvider;
    this.expiresPreferenceProvider = expiresPreferenceProvider;
    this.profilePreferenceProvider = profilePreferenceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataStore get() {
    // Java evaluates these arguments left to right, so the providers are called in this order. The
    // order must match dataStore's parameters: emailPreferenceProvider goes second to fill the
    // "email" slot. Moving it would still compile, because the neighbouring parameters are also
    // StringPreference.
    DataStore provided = module.dataStore(
            userRecNoPreferenceProvider.get(),
            emailPreferenceProvider.get(),
            passwordPreferenceProvider.get(),
            savePasswordPreferenceProvider.get(),
            autoLoginPreferenceProvider.get(),
            accessTokenPreferenceProvider.get(),
            tokenTypePreferenceProvider.get(),
            expiresPreferenceProvider.get(),
            profilePreferenceProvider.get(),
            gsonProvider.get());
    // PreferenceModule.dataStore always returns a new PreferenceDataStore, so this cannot fire
    // with the shown module. A null from a changed module becomes an immediate error here rather
    // than a later failure in a consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor. It returns the Factory interface type, so callers need
   * not name this class.
   */
  public static Factory<DataStore> create(
      PreferenceModule module,
      Provider<StringPreference> userRecNoPreferenceProvider,
      Provider<StringPreference> emailPreferenceProvider,
      Provider<StringPreference> passwordPreferenceProvider,
      Provider<BooleanPreference> savePasswordPreferenceProvider,
      Provider<BooleanPreference> autoLoginPreferenceProvider,
      Provider<StringPreference> accessTokenPreferenceProvider,
      Provider<StringPreference> tokenTypePreferenceProvider,
      Provider<LongPreference> expiresPreferenceProvider,
      Provider<StringPreference> profilePreferenceProvider,
      Provider<Gson> gsonProvider) {
    return new PreferenceModule_DataStoreFactory(
        module,
        userRecNoPreferenceProvider,
        emailPreferenceProvider,
        passwordPreferenceProvider,
        savePasswordPreferenceProvider,
        autoLoginPreferenceProvider,
        accessTokenPreferenceProvider,
        tokenTypePreferenceProvider,
        expiresPreferenceProvider,
        profilePreferenceProvider,
        gsonProvider);
  }
}
