/*
 * Dagger factory that builds a new PreferenceDataStore on each get(), filling its ten constructor
 * arguments from four providers. All six string preferences come from one provider and both
 * boolean preferences from another, each called once per argument. The resulting store therefore
 * relies on those providers to yield a different key on each call.
 */
package com.cyvetro.zgtgps.preferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link PreferenceDataStore}.
 */
public final class PreferenceDataStore_Factory implements Factory<PreferenceDataStore> {
    /**
     * Single source for all six StringPreference arguments; get() calls it once for each of them.
     */
    private final Provider<StringPreference> accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider;
    /**
     * Supplies both BooleanPreference arguments, savePassword first and then autoLogin.
     */
    private final Provider<BooleanPreference> autoLoginPreferenceAndSavePasswordPreferenceProvider;
    private final Provider<LongPreference> expiresPreferenceProvider;
    /**
     * Supplies the Gson that the store uses for the profile JSON.
     */
    private final Provider<Gson> gsonProvider;

    public PreferenceDataStore_Factory(
            Provider<StringPreference> accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider,
            Provider<BooleanPreference> autoLoginPreferenceAndSavePasswordPreferenceProvider,
            Provider<LongPreference> expiresPreferenceProvider,
            Provider<Gson> gsonProvider) {
        this.accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider =
                accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider;
        this.autoLoginPreferenceAndSavePasswordPreferenceProvider =
                autoLoginPreferenceAndSavePasswordPreferenceProvider;
        this.expiresPreferenceProvider = expiresPreferenceProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public PreferenceDataStore get() {
        // Arguments follow the constructor order. User record number, email and password come from
        // the string provider, then savePassword and autoLogin from the boolean provider. Access
        // token and token type come from the string provider, the expiry from the long provider,
        // the profile from the string provider, and Gson last. That makes ten separate get() calls
        // across the four providers.
        return new PreferenceDataStore(
                accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider.get(),
                accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider.get(),
                accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider.get(),
                autoLoginPreferenceAndSavePasswordPreferenceProvider.get(),
                autoLoginPreferenceAndSavePasswordPreferenceProvider.get(),
                accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider.get(),
                accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider.get(),
                expiresPreferenceProvider.get(),
                accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider.get(),
                gsonProvider.get());
    }

    /**
     * Static alternative to the constructor, taking the same four providers.
     */
    public static Factory<PreferenceDataStore> create(
            Provider<StringPreference> accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider,
            Provider<BooleanPreference> autoLoginPreferenceAndSavePasswordPreferenceProvider,
            Provider<LongPreference> expiresPreferenceProvider,
            Provider<Gson> gsonProvider) {
        return new PreferenceDataStore_Factory(
                accessTokenPreferenceAndEmailPreferenceAndPasswordPreferenceAndProfilePreferenceAndTokenTypePreferenceAndUserRecNoPreferenceProvider,
                autoLoginPreferenceAndSavePasswordPreferenceProvider,
                expiresPreferenceProvider,
                gsonProvider);
    }
}
