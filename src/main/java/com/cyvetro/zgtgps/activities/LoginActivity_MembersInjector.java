/*
 * Injects a LoginActivity's dependencies after the activity already exists, rather than through
 * its constructor. The component passes in one Provider per field. injectMembers checks the target
 * for null, hands the inherited fields to the supertype injector, and then assigns each field from
 * provider.get(). Whether two injections share an instance depends on how the component binds each
 * provider, not on this class.
 */
package com.cyvetro.zgtgps.activities;

import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.network.TokenRefresher;
import com.cyvetro.zgtgps.preferences.DataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the BaseActivity fields first, then LoginActivity's five fields in declaration order.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Injects the fields declared on BaseActivity; this class only assigns the fields LoginActivity
   * declares itself.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AccountAPI> accountAPIProvider;
  private final Provider<AccessTokenAPI> accessTokenAPIProvider;
  private final Provider<TokenRefresher> tokenRefresherProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<OperationAPI> operationAPIProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AccountAPI> accountAPIProvider,
      Provider<AccessTokenAPI> accessTokenAPIProvider,
      Provider<TokenRefresher> tokenRefresherProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    this.supertypeInjector = supertypeInjector;
    this.accountAPIProvider = accountAPIProvider;
    this.accessTokenAPIProvider = accessTokenAPIProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.operationAPIProvider = operationAPIProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The check fails before any provider is asked, so a null target consumes no provider
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are set first, so the subclass assignments below run on an activity whose
    // inherited fields are already filled.
    supertypeInjector.injectMembers(instance);
    // Each call asks the providers again, so injecting the same activity twice overwrites these
    // fields with whatever the providers return at that time.
    instance.accountAPI = accountAPIProvider.get();
    instance.accessTokenAPI = accessTokenAPIProvider.get();
    instance.tokenRefresher = tokenRefresherProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.operationAPI = operationAPIProvider.get();
  }

  /**
   * All arguments are positional and share no type, so they must follow the constructor's order
   * exactly: the supertype injector first, then the account, access-token, token-refresher,
   * data-store and operation providers.
   */
  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AccountAPI> accountAPIProvider,
      Provider<AccessTokenAPI> accessTokenAPIProvider,
      Provider<TokenRefresher> tokenRefresherProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<OperationAPI> operationAPIProvider) {
    return new LoginActivity_MembersInjector(
        supertypeInjector,
        accountAPIProvider,
        accessTokenAPIProvider,
        tokenRefresherProvider,
        dataStoreProvider,
        operationAPIProvider);
  }
}
