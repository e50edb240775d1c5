/*
 * Dagger factory that builds a new AuthorizeExecutor on each get() call, taking its background
 * executor and token refresher from the two injected providers at that moment.
 */
package com.cyvetro.zgtgps.network;

import com.cyvetro.zgtgps.task.BackgroundExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link AuthorizeExecutor}.
 */
public final class AuthorizeExecutor_Factory implements Factory<AuthorizeExecutor> {
    private final Provider<BackgroundExecutor> executorProvider;
    private final Provider<TokenRefresher> tokenRefresherProvider;

    public AuthorizeExecutor_Factory(
            Provider<BackgroundExecutor> executorProvider,
            Provider<TokenRefresher> tokenRefresherProvider) {


        this.executorProvider = executorProvider;
        this.tokenRefresherProvider = tokenRefresherProvider;
    }

    @Override
    public AuthorizeExecutor get() {
        // Both providers are read on every call, so whether instances are shared depends on how
        // those providers are scoped.
        return new AuthorizeExecutor(executorProvider.get(), tokenRefresherProvider.get());
    }

    /**
     * Static alternative to the constructor that returns an equivalent factory.
     */
    public static Factory<AuthorizeExecutor> create(
            Provider<BackgroundExecutor> executorProvider,
            Provider<TokenRefresher> tokenRefresherProvider) {
        return new AuthorizeExecutor_Factory(executorProvider, tokenRefresherProvider);
    }
}
