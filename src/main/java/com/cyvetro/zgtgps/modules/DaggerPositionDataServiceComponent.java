/*
 * Wires PositionDataService, a Service, to the access token API, the DataStore and the bus. Only
 * the ApplicationComponent is needed, since there is no ActivityModule, no FragmentManager and no
 * cached provider, so each get() calls straight through to the application component. initialize
 * creates the three providers and then the service injector that takes them, and
 * inject(PositionDataService) is the only entry point.
 */
package com.cyvetro.zgtgps.modules;

import android.app.Service;

import com.cyvetro.zgtgps.activities.PositionDataService;
import com.cyvetro.zgtgps.activities.PositionDataService_MembersInjector;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every binding is read from the application component on each get(), so the service shares its
 * singletons.
 */
public final class DaggerPositionDataServiceComponent implements PositionDataServiceComponent {
  private Provider<AccessTokenAPI> accessTokenProvider;
  private Provider<DataStore> dataStoreProvider;
  private Provider<Bus> eventBusProvider;
  private MembersInjector<PositionDataService> positionDataServiceMembersInjector;

  private DaggerPositionDataServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three providers must be assigned before the injector, which receives their current field
   * values.
   */
  private void initialize(final Builder builder) {
    this.accessTokenProvider = new Factory<AccessTokenAPI>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public AccessTokenAPI get() {
        AccessTokenAPI provided = applicationComponent.accessToken();
        // A null from the application component surfaces here as a NullPointerException each time
        // the service is injected.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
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
    // The no-op injector is passed for the Service level. The three providers are matched to the
    // create parameters by position, so their order must stay as written.
    this.positionDataServiceMembersInjector =
        PositionDataService_MembersInjector.create(
            MembersInjectors.<Service>noOp(),
            accessTokenProvider,
            dataStoreProvider,
            eventBusProvider);
  }

  /**
   * Can be called again on the same service, and each call reads the bindings from the application
   * component anew.
   */
  @Override
  public void inject(PositionDataService service) {
    positionDataServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Requires the application component; without it an IllegalStateException is thrown and
     * nothing is created.
     */
    public PositionDataServiceComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPositionDataServiceComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once, and a later call replaces the stored component.
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
