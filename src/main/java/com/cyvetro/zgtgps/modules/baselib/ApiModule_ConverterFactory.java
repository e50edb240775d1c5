/*
 * Supplies the Retrofit Converter by handing the Gson from gsonProvider to ApiModule.converter on
 * each get(), and throws NullPointerException on a null result.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.Converter;

public final class ApiModule_ConverterFactory implements Factory<Converter> {
  private final ApiModule module;
  private final Provider<Gson> gsonProvider;

  public ApiModule_ConverterFactory(ApiModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter get() {
    // Each call builds a new GsonConverter around whatever Gson the provider returns at that
    // moment.
    Converter provided = module.converter(gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Converter> create(ApiModule module, Provider<Gson> gsonProvider) {
    return new ApiModule_ConverterFactory(module, gsonProvider);
  }
}
