/*
 * Builds the injection graph for PullDataService from an ApplicationComponent that is passed in
 * through the Builder. initialize wraps four of the application component's accessors in Factory
 * providers and hands all four to PullDataService_MembersInjector. inject(service) then fills the
 * service's fields through those providers. The Builder must receive the application component
 * before build() is called, and each component instance keeps the providers it made in initialize.
 */
package com.cyvetro.zgtgps.modules;

import android.app.Service;

import com.cyvetro.zgtgps.activities.PullDataService;
import com.cyvetro.zgtgps.activities.PullDataService_MembersInjector;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.network.GeocoderAddressAPI;
import com.cyvetro.zgtgps.network.OperationAPI;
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
public final class DaggerPullDataServiceComponent implements PullDataServiceComponent {
  private Provider<OperationAPI> operationProvider;
  private Provider<GeocoderAddressAPI> geocoderaddressProvider;
  private Provider<DataStore> dataStoreProvider;
  private Provider<Bus> eventBusProvider;
  /**
   * Built last in initialize, because its create call takes the four providers and needs them
   * already assigned.
   */
  private MembersInjector<PullDataService> pullDataServiceMembersInjector;

  /**
   * Private: instances come only from Builder.build(), which has already checked that
   * applicationComponent is set.
   */
  private DaggerPullDataServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.operationProvider = new Factory<OperationAPI>() {
      // The builder's reference is read once here, so setting a different application component on
      // the same Builder later does not change this component.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public OperationAPI get() {
        OperationAPI provided = applicationComponent.operation();
        // A null from the application component fails here with NullPointerException instead of
        // leaving a null field in the service.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.geocoderaddressProvider = new Factory<GeocoderAddressAPI>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public GeocoderAddressAPI get() {
        GeocoderAddressAPI provided = applicationComponent.geocoderaddress();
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
    // Service gets the no-op injector, so nothing above PullDataService is injected; the four
    // providers follow in the order create declares them.
    this.pullDataServiceMembersInjector =
        PullDataService_MembersInjector.create(
            MembersInjectors.<Service>noOp(),
            operationProvider,
            geocoderaddressProvider,
            dataStoreProvider,
            eventBusProvider);
  }

  @Override
  public void inject(PullDataService service) {
    // Each call reads values through the providers again, so injecting the same service twice asks
    // the application component again.
    pullDataServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public PullDataServiceComponent build() {
      // A Builder on which applicationComponent(...) was never called fails here rather than at
      // the first get().
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPullDataServiceComponent(this);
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
