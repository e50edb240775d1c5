/*
 * Dagger factory that builds a new TokenRefresher on every get() call, using the data store and
 * auth API supplied by its two providers.
 */
package com.cyvetro.zgtgps.network;

import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link TokenRefresher}.
 */
public final class TokenRefresher_Factory implements Factory<TokenRefresher> {
    private final Provider<DataStore> dataStoreProvider;
    private final Provider<AccessTokenAPI> accessTokenAPIProvider;

    public TokenRefresher_Factory(
            Provider<DataStore> dataStoreProvider,
            Provider<AccessTokenAPI> accessTokenAPIProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.accessTokenAPIProvider = accessTokenAPIProvider;
    }

    @Override
    public TokenRefresher get() {
        // Each call builds a separate refresher with its own lock and isRefreshing flag, so
        // instances made here do not share refresh state.
        return new TokenRefresher(dataStoreProvider.get(), accessTokenAPIProvider.get());
    }

    /**
     * Static alternative to the constructor.
     */
    public static Factory<TokenRefresher> create(
            Provider<DataStore> dataStoreProvider,
            Provider<AccessTokenAPI> accessTokenAPIProvider) {
        return new TokenRefresher_Factory(dataStoreProvider, accessTokenAPIProvider);
    }
}
