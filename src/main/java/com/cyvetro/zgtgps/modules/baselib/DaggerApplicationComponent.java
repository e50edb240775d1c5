/*
 * Implements the application component by wiring one caching provider per binding and handing out
 * instances through its accessor methods. Builder collects the three modules, requiring the
 * application module and defaulting the other two, and the private constructor then runs
 * initialize once. initialize only links factories together; no module method runs until an
 * accessor or a dependent provider calls get. Because every binding is wrapped in a
 * ScopedProvider, each object is built at most once per component and then shared, so the
 * OkHttpClient, regular interceptor and token refresher all receive the same DataStore.
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.app.Application;
import android.content.SharedPreferences;

import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.network.GeocoderAddressAPI;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.network.TokenRefresher;
import com.cyvetro.zgtgps.preferences.BooleanPreference;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.preferences.LongPreference;
import com.cyvetro.zgtgps.preferences.StringPreference;
import com.cyvetro.zgtgps.task.BackgroundExecutor;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import dagger.internal.ScopedProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Provider fields are assigned only in initialize and never reassigned afterwards; each holds a
   * ScopedProvider around a module factory.
   */
  private Provider<OkHttpClient> okClientProvider;
  private Provider<Client> regularclientProvider;
  private Provider<Converter> converterProvider;
  private Provider<RestAdapter.Log> logProvider;
  private Provider<RestAdapter.LogLevel> logLevelProvider;
  private Provider<RequestInterceptor> authInterceptorProvider;
  /**
   * Three RestAdapter providers, two Client providers and two RequestInterceptor providers share
   * types, so only the factory initialize assigns tells them apart; swapping two would still
   * compile yet route calls through the wrong adapter.
   */
  private Provider<RestAdapter> authAdapterProvider;
  private Provider<AccessTokenAPI> accessTokenAPIProvider;
  private Provider<ExecutorService> executorServiceProvider;
  private Provider<BackgroundExecutor> backgroundExecutorProvider;
  private Provider<TokenRefresher> tokenRefresherProvider;
  private Provider<Executor> executorProvider;
  private Provider<RequestInterceptor> regularInterceptorProvider;
  private Provider<RestAdapter> regularAdapterProvider;
  private Provider<AccountAPI> accountProvider;
  private Provider<OperationAPI> operationProvider;
  private Provider<Client> addressclientProvider;
  private Provider<RestAdapter> addressAdapterProvider;
  private Provider<GeocoderAddressAPI> geocoderaddressProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  private Provider<SharedPreferences> preferencesProvider;
  /**
   * The nine preference providers all read from the single SharedPreferences held by
   * preferencesProvider.
   */
  private Provider<StringPreference> userRecNoProvider;
  private Provider<StringPreference> emailProvider;
  private Provider<StringPreference> passwordProvider;
  private Provider<BooleanPreference> savePasswordProvider;
  private Provider<BooleanPreference> autoLoginProvider;
  private Provider<StringPreference> accessTokenProvider;
  private Provider<StringPreference> tokenTypeProvider;
  private Provider<LongPreference> expiresProvider;
  private Provider<StringPreference> profileProvider;
  private Provider<DataStore> dataStoreProvider;
  private Provider<Bus> eventBusProvider;

  /**
   * Reachable only through Builder.build, which makes sure all three module fields are non-null
   * before initialize reads them.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statements are ordered so every provider is created after the providers passed into it;
   * reading a field before its assignment would hand null to a factory and fail only later, on the
   * first get. Nothing is instantiated here, only wired.
   */
  private void initialize(final Builder builder) {
    // Gson comes first because both the converter and the DataStore take gsonProvider.
    this.gsonProvider = ScopedProvider.create(ApiModule_GsonFactory.create(builder.apiModule));
    this.converterProvider =
        ScopedProvider.create(ApiModule_ConverterFactory.create(builder.apiModule, gsonProvider));
    this.logProvider = ScopedProvider.create(ApiModule_LogFactory.create(builder.apiModule));
    // The Application roots the preference chain: SharedPreferences needs it, and every preference
    // below needs SharedPreferences.
    this.applicationProvider =
        ScopedProvider.create(
            ApplicationModule_ApplicationFactory.create(builder.applicationModule));
    this.preferencesProvider =
        ScopedProvider.create(
            PreferenceModule_PreferencesFactory.create(
                builder.preferenceModule, applicationProvider));
    this.userRecNoProvider =
        ScopedProvider.create(
            PreferenceModule_UserRecNoFactory.create(
                builder.preferenceModule, preferencesProvider));
    this.emailProvider =
        ScopedProvider.create(
            PreferenceModule_EmailFactory.create(builder.preferenceModule, preferencesProvider));
    this.passwordProvider =
        ScopedProvider.create(
            PreferenceModule_PasswordFactory.create(builder.preferenceModule, preferencesProvider));
    this.savePasswordProvider =
        ScopedProvider.create(
            PreferenceModule_SavePasswordFactory.create(
                builder.preferenceModule, preferencesProvider));
    this.autoLoginProvider =
        ScopedProvider.create(
            PreferenceModule_AutoLoginFactory.create(builder.preferenceModule, preferencesProvider));
    this.accessTokenProvider =
        ScopedProvider.create(
            PreferenceModule_AccessTokenFactory.create(
                builder.preferenceModule, preferencesProvider));
    this.tokenTypeProvider =
        ScopedProvider.create(
            PreferenceModule_TokenTypeFactory.create(builder.preferenceModule, preferencesProvider));
    this.expiresProvider =
        ScopedProvider.create(
            PreferenceModule_ExpiresFactory.create(builder.preferenceModule, preferencesProvider));
    this.profileProvider =
        ScopedProvider.create(
            PreferenceModule_ProfileFactory.create(builder.preferenceModule, preferencesProvider));
    // DataStore depends on all nine preferences plus Gson. It must precede the OkHttpClient, the
    // auth interceptor, the regular interceptor and the token refresher.
    this.dataStoreProvider =
        ScopedProvider.create(
            PreferenceModule_DataStoreFactory.create(
                builder.preferenceModule,
                userRecNoProvider,
                emailProvider,
                passwordProvider,
                savePasswordProvider,
                autoLoginProvider,
                accessTokenProvider,
                tokenTypeProvider,
                expiresProvider,
                profileProvider,
                gsonProvider));
    // This one OkHttpClient feeds both the regular Client and the address Client.
    this.okClientProvider =
        ScopedProvider.create(ApiModule_OkClientFactory.create(builder.apiModule, dataStoreProvider));
    this.regularclientProvider =
        ScopedProvider.create(
            ApiModule_RegularclientFactory.create(builder.apiModule, okClientProvider));
    this.authInterceptorProvider =
        ScopedProvider.create(
            ApiModule_AuthInterceptorFactory.create(builder.apiModule, dataStoreProvider));
    this.logLevelProvider =
        ScopedProvider.create(ApiModule_LogLevelFactory.create(builder.apiModule));
    // The auth adapter receives the auth interceptor and no executor, and its factory takes the
    // interceptor before the log level, unlike the regular adapter's factory; it backs
    // AccessTokenAPI.
    this.authAdapterProvider =
        ScopedProvider.create(
            ApiModule_AuthAdapterFactory.create(
                builder.apiModule,
                regularclientProvider,
                converterProvider,
                logProvider,
                authInterceptorProvider,
                logLevelProvider));
    // Must precede tokenRefresherProvider, which takes this provider.
    this.accessTokenAPIProvider =
        ScopedProvider.create(
            ApiModule_AccessTokenFactory.create(builder.apiModule, authAdapterProvider));
    this.regularInterceptorProvider =
        ScopedProvider.create(
            ApiModule_RegularInterceptorFactory.create(builder.apiModule, dataStoreProvider));
    // The ExecutorService feeds the background executor, which in turn feeds the Executor given to
    // the regular adapter.
    this.executorServiceProvider =
        ScopedProvider.create(ApiModule_ExecutorServiceFactory.create(builder.apiModule));
    this.backgroundExecutorProvider =
        ScopedProvider.create(
            ApiModule_BackgroundExecutorFactory.create(
                builder.apiModule, executorServiceProvider));
    // TokenRefresher joins DataStore with AccessTokenAPI, so resolving the Executor below also
    // reaches the auth adapter chain.
    this.tokenRefresherProvider =
        ScopedProvider.create(
            ApiModule_TokenRefresherFactory.create(
                builder.apiModule, dataStoreProvider, accessTokenAPIProvider));
    this.executorProvider =
        ScopedProvider.create(
            ApiModule_ExecutorFactory.create(
                builder.apiModule, backgroundExecutorProvider, tokenRefresherProvider));
    // Resolving this adapter reaches, through its providers, the regular client (OkHttpClient,
    // DataStore, the nine preferences, SharedPreferences, Application, Gson), the converter, log,
    // log level, regular interceptor and executor (ExecutorService, background executor, token
    // refresher, AccessTokenAPI, auth adapter); pieces reached twice, such as DataStore and Gson,
    // are built once.
    this.regularAdapterProvider =
        ScopedProvider.create(
            ApiModule_RegularAdapterFactory.create(
                builder.apiModule,
                regularclientProvider,
                converterProvider,
                logProvider,
                logLevelProvider,
                regularInterceptorProvider,
                executorProvider));
    // AccountAPI and OperationAPI share the one regular adapter instance.
    this.accountProvider =
        ScopedProvider.create(
            ApiModule_AccountFactory.create(builder.apiModule, regularAdapterProvider));
    this.operationProvider =
        ScopedProvider.create(
            ApiModule_OperationFactory.create(builder.apiModule, regularAdapterProvider));
    // The address client reuses the OkHttpClient of the regular client; the address adapter below
    // takes no interceptor and no executor.
    this.addressclientProvider =
        ScopedProvider.create(ApiModule_AddressclientFactory.create(builder.apiModule, okClientProvider));
    this.addressAdapterProvider =
        ScopedProvider.create(
            ApiModule_AddressAdapterFactory.create(
                builder.apiModule, addressclientProvider, converterProvider, logProvider, logLevelProvider));
    this.geocoderaddressProvider =
        ScopedProvider.create(
            ApiModule_GeocoderaddressFactory.create(builder.apiModule, addressAdapterProvider));
    // The event bus depends on nothing else in the graph, so it could sit anywhere in this method.
    this.eventBusProvider =
        ScopedProvider.create(ApplicationModule_EventBusFactory.create(builder.applicationModule));
  }

  /**
   * Each accessor only calls get on its scoped provider, so the first call builds the object and
   * its dependencies and every later call returns the same instance.
   */
  @Override
  public AccessTokenAPI accessToken() {
    return accessTokenAPIProvider.get();
  }

  @Override
  public AccountAPI account() {
    return accountProvider.get();
  }

  @Override
  public OperationAPI operation() {
    return operationProvider.get();
  }

  @Override
  public GeocoderAddressAPI geocoderaddress() {
    return geocoderaddressProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public Executor executor() {
    return executorProvider.get();
  }

  @Override
  public SharedPreferences preferences() {
    return preferencesProvider.get();
  }

  /**
   * Returns the same DataStore that the HTTP client, interceptors and token refresher were built
   * with.
   */
  @Override
  public DataStore dataStore() {
    return dataStoreProvider.get();
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public Bus eventBus() {
    return eventBusProvider.get();
  }

  /**
   * Module fields start null; build decides which ones are mandatory.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private ApiModule apiModule;
    private PreferenceModule preferenceModule;

    private Builder() {
    }

    /**
     * applicationModule has no default, so build throws IllegalStateException if it was never set,
     * while apiModule and preferenceModule fall back to no-argument instances. The defaults are
     * stored back into the builder, so a second build reuses those module instances, though each
     * build returns a new component with its own singletons.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException instead of waiting for build; a later call
     * replaces the earlier module, and returning this allows chaining.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    /**
     * Overrides the default ApiModule that build would otherwise create.
     */
    public Builder apiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    /**
     * Overrides the default PreferenceModule that build would otherwise create.
     */
    public Builder preferenceModule(PreferenceModule preferenceModule) {
      if (preferenceModule == null) {
        throw new NullPointerException("preferenceModule");
      }
      this.preferenceModule = preferenceModule;
      return this;
    }
  }
}
