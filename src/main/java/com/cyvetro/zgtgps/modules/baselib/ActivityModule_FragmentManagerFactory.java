/*
 * Supplies a FragmentManager by passing the activity from activityProvider to
 * ActivityModule.fragmentManager on each get(), and throws NullPointerException if that returns
 * null. The static create() is a shortcut to the constructor.
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_FragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule module;
  private final Provider<FragmentActivity> activityProvider;

  public ActivityModule_FragmentManagerFactory(
      ActivityModule module, Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    // The activity is read from its provider again on every call, since this factory holds no
    // instance of its own.
    FragmentManager provided = module.fragmentManager(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FragmentManager> create(
      ActivityModule module, Provider<FragmentActivity> activityProvider) {
    return new ActivityModule_FragmentManagerFactory(module, activityProvider);
  }
}
