/*
 * Supplies the Gson binding by calling the module's gson method on each get and rejecting a null
 * result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ApiModule_GsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_GsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.gson();
    // Throwing here keeps a null Gson out of the converter and DataStore.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(ApiModule module) {
    return new ApiModule_GsonFactory(module);
  }
}
