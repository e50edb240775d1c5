/*
 * Wires MainActivity, its fragments and the PanoramaActivity and MoreActivity screens to the bus,
 * the DataStore, the access token, account and operation APIs and the FragmentManager. The Builder
 * gathers an ActivityModule and the ApplicationComponent. initialize then creates the providers
 * first and the members injectors after, with each screen injector built on a base injector.
 * Activities chain BaseActivity, then BaseNavigationActivity, then their own fields, while
 * fragments chain BaseFragment, then their own. Each inject overload hands its argument to the
 * matching injector, so the overload chosen by the argument's static type decides which fields are
 * filled.
 */
package com.cyvetro.zgtgps.modules;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.cyvetro.zgtgps.activities.BaseActivity;
import com.cyvetro.zgtgps.activities.BaseActivity_MembersInjector;
import com.cyvetro.zgtgps.activities.BaseFragment;
import com.cyvetro.zgtgps.activities.BaseFragment_MembersInjector;
import com.cyvetro.zgtgps.activities.BaseNavigationActivity;
import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.activities.MainActivity_MembersInjector;
import com.cyvetro.zgtgps.activities.Main_CarLists_Fragment;
import com.cyvetro.zgtgps.activities.Main_CarLists_Fragment_MembersInjector;
import com.cyvetro.zgtgps.activities.Main_CarLists_GroupName_Fragment;
import com.cyvetro.zgtgps.activities.Main_CarLists_GroupName_Fragment_MembersInjector;
import com.cyvetro.zgtgps.activities.Main_Index_Fragment;
import com.cyvetro.zgtgps.activities.Main_Map_Fragment;
import com.cyvetro.zgtgps.activities.Main_Map_Fragment_MembersInjector;
import com.cyvetro.zgtgps.activities.Main_MyData_Fragment;
import com.cyvetro.zgtgps.activities.Main_MyData_Fragment_MembersInjector;
import com.cyvetro.zgtgps.activities.Module_History_Fragment;
import com.cyvetro.zgtgps.activities.Module_History_Fragment_MembersInjector;
import com.cyvetro.zgtgps.activities.Module_Panorama_Fragment;
import com.cyvetro.zgtgps.activities.MoreActivity;
import com.cyvetro.zgtgps.activities.MoreActivity_MembersInjector;
import com.cyvetro.zgtgps.activities.PanoramaActivity;
import com.cyvetro.zgtgps.activities.PanoramaActivity_MembersInjector;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule_ActivityFactory;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule_FragmentManagerFactory;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The activity and its FragmentManager are held per component, and a fragment's component gets
 * its host activity from the ActivityModule it is built with. The APIs, DataStore and bus are
 * read from the application component on each get().
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<Bus> eventBusProvider;
  private Provider<FragmentActivity> activityProvider;
  private Provider<FragmentManager> fragmentManagerProvider;
  /**
   * These are the injectors for the shared base classes, and the screen injectors below reuse them
   * as their first step.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<BaseNavigationActivity> baseNavigationActivityMembersInjector;
  private Provider<AccessTokenAPI> accessTokenProvider;
  private Provider<AccountAPI> accountProvider;
  private Provider<DataStore> dataStoreProvider;
  private Provider<OperationAPI> operationProvider;
  /**
   * One injector exists per concrete screen, each created once in initialize and used by the
   * matching inject overload.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private MembersInjector<Main_Index_Fragment> main_Index_FragmentMembersInjector;
  private MembersInjector<Main_Map_Fragment> main_Map_FragmentMembersInjector;
  private MembersInjector<Main_CarLists_Fragment> main_CarLists_FragmentMembersInjector;
  private MembersInjector<Main_CarLists_GroupName_Fragment>
      main_CarLists_GroupName_FragmentMembersInjector;
  private MembersInjector<Module_Panorama_Fragment> module_Panorama_FragmentMembersInjector;
  private MembersInjector<Module_History_Fragment> module_History_FragmentMembersInjector;
  private MembersInjector<PanoramaActivity> panoramaActivityMembersInjector;
  private MembersInjector<Main_MyData_Fragment> main_MyData_FragmentMembersInjector;
  private MembersInjector<MoreActivity> moreActivityMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already checked both inputs.
   */
  private DaggerMainActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder, and nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creation order is fixed by dependencies. The bus and activity providers come first, the
   * FragmentManager needs the activity provider, and the base injectors need both. Every screen
   * injector needs its base injector plus the data providers, and all of these must be assigned
   * before they are passed.
   */
  private void initialize(final Builder builder) {
    this.eventBusProvider = new Factory<Bus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public Bus get() {
        Bus provided = applicationComponent.eventBus();
        // Throws on a null bus at each get(), so the failure shows up when something is injected,
        // not at build().
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // ScopedProvider caches the first activity, so all screens injected through this component
    // share it.
    this.activityProvider =
        ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Also cached, and built from the cached activity, so each fragment receives the same
    // FragmentManager as the activity rather than one of its own.
    this.fragmentManagerProvider =
        ScopedProvider.create(
            ActivityModule_FragmentManagerFactory.create(builder.activityModule, activityProvider));
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<FragmentActivity>noOp(), eventBusProvider, fragmentManagerProvider);
    // BaseNavigationActivity declares no injected fields of its own.
    this.baseNavigationActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
    // Like the bus, the four API and storage providers below do no caching of their own, so any
    // sharing comes from the application component.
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
    this.accountProvider = new Factory<AccountAPI>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public AccountAPI get() {
        AccountAPI provided = applicationComponent.account();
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
    // MainActivity's injector is given the BaseNavigationActivity injector for its inherited
    // fields, and the access token, account, DataStore and bus providers for its own. The
    // arguments match the create parameters by position.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            baseNavigationActivityMembersInjector,
            accessTokenProvider,
            accountProvider,
            dataStoreProvider,
            eventBusProvider);
    // The no-op injector is given for the Fragment level, so BaseFragment's fields are filled from
    // the bus and FragmentManager providers and nothing at the Fragment level.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.<Fragment>noOp(), eventBusProvider, fragmentManagerProvider);
    // Main_Index_Fragment and Module_Panorama_Fragment declare no injected fields of their own.
    this.main_Index_FragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    // The map fragment gets the DataStore beyond the BaseFragment fields, while the car list,
    // group name, history and my-data fragments also get the operation API.
    this.main_Map_FragmentMembersInjector =
        Main_Map_Fragment_MembersInjector.create(baseFragmentMembersInjector, dataStoreProvider);
    this.main_CarLists_FragmentMembersInjector =
        Main_CarLists_Fragment_MembersInjector.create(
            baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    this.main_CarLists_GroupName_FragmentMembersInjector =
        Main_CarLists_GroupName_Fragment_MembersInjector.create(
            baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    this.module_Panorama_FragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.module_History_FragmentMembersInjector =
        Module_History_Fragment_MembersInjector.create(
            baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    // PanoramaActivity and MoreActivity build on BaseNavigationActivity's injector, not on
    // MainActivity's, and take the account API and DataStore.
    this.panoramaActivityMembersInjector =
        PanoramaActivity_MembersInjector.create(
            baseNavigationActivityMembersInjector, accountProvider, dataStoreProvider);
    this.main_MyData_FragmentMembersInjector =
        Main_MyData_Fragment_MembersInjector.create(
            baseFragmentMembersInjector, dataStoreProvider, operationProvider);
    this.moreActivityMembersInjector =
        MoreActivity_MembersInjector.create(
            baseNavigationActivityMembersInjector, accountProvider, dataStoreProvider);
  }

  /**
   * Returns the cached FragmentManager, the same object the base injectors place in activities and
   * fragments.
   */
  @Override
  public FragmentManager fragmentManager() {
    return fragmentManagerProvider.get();
  }

  /**
   * Returns the activity from the module, cached on the first call.
   */
  @Override
  public FragmentActivity activity() {
    return activityProvider.get();
  }

  /**
   * The erased inject(T) of the raw ActivityComponent: fills only BaseActivity's fields.
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * A MainActivity whose static type is BaseActivity would select the BaseActivity overload and
   * miss its own fields, so pass it as MainActivity.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Main_Index_Fragment fragment) {
    // Fills the BaseFragment fields, the bus and the FragmentManager, and nothing more.
    main_Index_FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The map fragment's own step adds the DataStore.
   */
  @Override
  public void inject(Main_Map_Fragment fragment) {
    main_Map_FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(Main_CarLists_Fragment fragment) {
    main_CarLists_FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Shares its provider set with the car list fragment but has a separate injector.
   */
  @Override
  public void inject(Main_CarLists_GroupName_Fragment fragment) {
    main_CarLists_GroupName_FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Uses the same base-only injection as the index fragment.
   */
  @Override
  public void inject(Module_Panorama_Fragment fragment) {
    module_Panorama_FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The history fragment gets the DataStore and operation API on top of the BaseFragment fields.
   */
  @Override
  public void inject(Module_History_Fragment fragment) {
    module_History_FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * PanoramaActivity is filled through BaseNavigationActivity's chain, so it also receives the bus
   * and FragmentManager.
   */
  @Override
  public void inject(PanoramaActivity activity) {
    panoramaActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The my-data fragment gets the BaseFragment fields first through its base injector, then the
   * DataStore and operation API.
   */
  @Override
  public void inject(Main_MyData_Fragment fragment) {
    main_MyData_FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MoreActivity activity) {
    // MoreActivity gets the same account API and DataStore providers as PanoramaActivity.
    moreActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either input is missing, before any provider or injector is
     * created.
     */
    public MainActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerMainActivityComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, and repeated calls keep the last module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * The same rule holds for the application component, which every non-cached provider reads on
     * each get().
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
