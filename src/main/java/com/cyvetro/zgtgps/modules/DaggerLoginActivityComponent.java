/*
 * Wires LoginActivity to the account, access token and operation APIs, the DataStore, the bus and
 * a TokenRefresher. The Builder collects an ActivityModule and the ApplicationComponent, and
 * initialize creates the providers in an order where each one's inputs already exist. Most
 * providers are thin factories that call the application component on every get() and refuse a
 * null result. inject(LoginActivity) runs the LoginActivity injector, which is handed
 * BaseActivity's injector as its supertype step alongside the five providers.
 */
package com.cyvetro.zgtgps.modules;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.cyvetro.zgtgps.activities.BaseActivity;
import com.cyvetro.zgtgps.activities.BaseActivity_MembersInjector;
import com.cyvetro.zgtgps.activities.LoginActivity;
import com.cyvetro.zgtgps.activities.LoginActivity_MembersInjector;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule_ActivityFactory;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule_FragmentManagerFactory;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.network.TokenRefresher;
import com.cyvetro.zgtgps.network.TokenRefresher_Factory;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The activity and its FragmentManager are held per component. The APIs, DataStore and bus are
 * read from the application component; TokenRefresher is unscoped, so each get() builds a new
 * one from those.
 */
public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  private Provider<Bus> eventBusProvider;
  private Provider<FragmentActivity> activityProvider;
  private Provider<FragmentManager> fragmentManagerProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  /**
   * These providers are kept as fields so that the LoginActivity injector can call them on each
   * injection.
   */
  private Provider<AccountAPI> accountProvider;
  private Provider<AccessTokenAPI> accessTokenProvider;
  private Provider<DataStore> dataStoreProvider;
  private Provider<TokenRefresher> tokenRefresherProvider;
  private Provider<OperationAPI> operationProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order, and swapping two lines where one is an argument of
   * the other would pass a null provider.
   */
  private void initialize(final Builder builder) {
    this.eventBusProvider = new Factory<Bus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public Bus get() {
        // No caching happens in this factory, so whether callers share one bus depends on the
        // application component.
        Bus provided = applicationComponent.eventBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Held by ScopedProvider, so the first activity the module returns is reused for the life of
    // this component.
    this.activityProvider =
        ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.fragmentManagerProvider =
        ScopedProvider.create(
            ActivityModule_FragmentManagerFactory.create(builder.activityModule, activityProvider));
    // BaseActivity's injector fills its fields from the bus and FragmentManager providers, with a
    // no-op injector for the FragmentActivity level.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<FragmentActivity>noOp(), eventBusProvider, fragmentManagerProvider);
    this.accountProvider = new Factory<AccountAPI>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public AccountAPI get() {
        AccountAPI provided = applicationComponent.account();
        // A null from the application component turns into a NullPointerException at get() time,
        // not when the component is built.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.accessTokenProvider = new Factory<AccessTokenAPI>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public AccessTokenAPI get() {
        AccessTokenAPI provided = applicationComponent.accessToken();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The same DataStore provider feeds both TokenRefresher and the activity directly.
    this.dataStoreProvider = new Factory<DataStore>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public DataStore get() {
        DataStore provided = applicationComponent.dataStore();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Both providers it takes must be assigned above.
    this.tokenRefresherProvider = TokenRefresher_Factory.create(dataStoreProvider, accessTokenProvider);
    this.operationProvider = new Factory<OperationAPI>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public OperationAPI get() {
        OperationAPI provided = applicationComponent.operation();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The arguments are matched by position to the injector's parameters, so their order must
    // follow its create signature.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            baseActivityMembersInjector,
            accountProvider,
            accessTokenProvider,
            tokenRefresherProvider,
            dataStoreProvider,
            operationProvider);
  }

  @Override
  public FragmentManager fragmentManager() {
    return fragmentManagerProvider.get();
  }

  @Override
  public FragmentActivity activity() {
    return activityProvider.get();
  }

  /**
   * The FragmentManager filled in comes from the module's activity as cached here, not from the
   * argument, so inject the same activity the module was built with.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException when either input was never set; otherwise every provider
     * is created in the constructor.
     */
    public LoginActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerLoginActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is refused at once, so build() only has to check whether the module was set at all.
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Null is rejected immediately with NullPointerException, and a second call replaces the first
     * component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
