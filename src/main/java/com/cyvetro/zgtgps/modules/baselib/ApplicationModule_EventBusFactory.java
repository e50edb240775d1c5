/*
 * Supplies the Otto event Bus by calling the application module's eventBus method on each get and
 * rejecting a null result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

public final class ApplicationModule_EventBusFactory implements Factory<Bus> {
  private final ApplicationModule module;

  public ApplicationModule_EventBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    Bus provided = module.eventBus();
    // The component caches this bus, so every subscriber and poster shares one instance.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Bus> create(ApplicationModule module) {
    return new ApplicationModule_EventBusFactory(module);
  }
}
