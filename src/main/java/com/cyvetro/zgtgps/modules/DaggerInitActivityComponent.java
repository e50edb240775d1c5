/*
 * Wires InitActivity to the objects it needs. The Builder takes an ActivityModule and the
 * ApplicationComponent, build() checks that both are present, and the constructor hands the
 * builder to initialize, which creates every provider in dependency order. inject(InitActivity)
 * then fills the activity's fields through BaseActivity's injector, which uses the bus provider
 * and the FragmentManager provider. fragmentManager() and activity() expose the same cached
 * objects that injection uses.
 */
package com.cyvetro.zgtgps.modules;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.cyvetro.zgtgps.activities.BaseActivity;
import com.cyvetro.zgtgps.activities.BaseActivity_MembersInjector;
import com.cyvetro.zgtgps.activities.InitActivity;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule_ActivityFactory;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule_FragmentManagerFactory;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The activity and its FragmentManager are held per component; the bus is read from the
 * application component on each get().
 */
public final class DaggerInitActivityComponent implements InitActivityComponent {
  private Provider<Bus> eventBusProvider;
  private Provider<FragmentActivity> activityProvider;
  private Provider<FragmentManager> fragmentManagerProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<InitActivity> initActivityMembersInjector;

  private DaggerInitActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create call receives the field's current value, so a
   * provider used as an argument must already be set, or null would be captured.
   */
  private void initialize(final Builder builder) {
    this.eventBusProvider = new Factory<Bus>() {
      // The application component is copied out of the builder once, when this factory is created.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public Bus get() {
        Bus provided = applicationComponent.eventBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // ScopedProvider keeps the first object it gets from the factory, so every later get() returns
    // that same activity.
    this.activityProvider =
        ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Built after activityProvider so that it receives the caching activity provider rather than
    // null.
    this.fragmentManagerProvider =
        ScopedProvider.create(
            ActivityModule_FragmentManagerFactory.create(builder.activityModule, activityProvider));
    // The no-op injector is passed for the FragmentActivity level, so nothing above BaseActivity's
    // own fields is filled.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<FragmentActivity>noOp(), eventBusProvider, fragmentManagerProvider);
    // InitActivity declares no injected fields of its own, so only BaseActivity's are filled.
    this.initActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);
  }

  @Override
  public FragmentManager fragmentManager() {
    return fragmentManagerProvider.get();
  }

  @Override
  public FragmentActivity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(InitActivity activity) {
    initActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both inputs are checked here rather than in the constructor, and a missing one fails with
     * IllegalStateException before any provider exists.
     */
    public InitActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerInitActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null module is rejected at once, and calling this again replaces the earlier module.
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
