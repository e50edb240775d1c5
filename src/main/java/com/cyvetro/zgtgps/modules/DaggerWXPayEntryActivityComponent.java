/*
 * Builds the injection graph for WXPayEntryActivity from an ActivityModule and an
 * ApplicationComponent, both set on the Builder before build(). initialize creates the providers
 * in dependency order: first the bus, then the activity, then the FragmentManager made from that
 * activity. It then builds two injectors, one for BaseActivity and one for WXPayEntryActivity that
 * is given the first. activity() and fragmentManager() expose the same cached providers that
 * injection uses.
 */
package com.cyvetro.zgtgps.modules;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.cyvetro.zgtgps.activities.BaseActivity;
import com.cyvetro.zgtgps.activities.BaseActivity_MembersInjector;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule_ActivityFactory;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule_FragmentManagerFactory;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.wxapi.WXPayEntryActivity;
import com.cyvetro.zgtgps.wxapi.WXPayEntryActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The activity and its FragmentManager are held per component; the bus is read from the
 * application component and fills both BaseActivity's field and WXPayEntryActivity's own.
 */
public final class DaggerWXPayEntryActivityComponent implements WXPayEntryActivityComponent {
  private Provider<Bus> eventBusProvider;
  private Provider<FragmentActivity> activityProvider;
  private Provider<FragmentManager> fragmentManagerProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<WXPayEntryActivity> wXPayEntryActivityMembersInjector;

  private DaggerWXPayEntryActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.eventBusProvider = new Factory<Bus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public Bus get() {
        Bus provided = applicationComponent.eventBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // ScopedProvider keeps the first value, so ActivityModule.activity() is called at most once
    // per component and each later get() returns that instance.
    this.activityProvider =
        ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Must come after activityProvider is assigned, since the factory receives that provider; the
    // FragmentManager is also cached after it is first created.
    this.fragmentManagerProvider =
        ScopedProvider.create(
            ActivityModule_FragmentManagerFactory.create(builder.activityModule, activityProvider));
    // FragmentActivity gets the no-op injector, so at this level only the bus and FragmentManager
    // bindings for BaseActivity are supplied.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<FragmentActivity>noOp(), eventBusProvider, fragmentManagerProvider);
    // Receives the BaseActivity injector rather than its separate providers, so injecting
    // WXPayEntryActivity covers the superclass bindings with the same bus provider.
    this.wXPayEntryActivityMembersInjector =
        WXPayEntryActivity_MembersInjector.create(baseActivityMembersInjector, eventBusProvider);
  }

  @Override
  public FragmentManager fragmentManager() {
    // The first call here may also create the activity, because the FragmentManager factory reads
    // it from activityProvider.
    return fragmentManagerProvider.get();
  }

  @Override
  public FragmentActivity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(WXPayEntryActivity activity) {
    wXPayEntryActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public WXPayEntryActivityComponent build() {
      // activityModule is checked first, so when neither value was set the message names
      // activityModule.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerWXPayEntryActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
