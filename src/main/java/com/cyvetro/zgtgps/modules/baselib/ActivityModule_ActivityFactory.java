/*
 * Supplies the FragmentActivity held by an ActivityModule, asking the module again on every get()
 * and turning a null result into NullPointerException.
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;

public final class ActivityModule_ActivityFactory implements Factory<FragmentActivity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    FragmentActivity provided = module.activity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry used by components; the returned Factory keeps the module reference it was given.
   */
  public static Factory<FragmentActivity> create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }
}
