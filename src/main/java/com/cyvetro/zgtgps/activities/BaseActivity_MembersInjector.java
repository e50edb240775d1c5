/*
 * Dagger members injector for BaseActivity. It rejects a null instance, lets the FragmentActivity
 * injector run first, then sets bus and fragmentManager from their providers. The providers are
 * asked on every injectMembers call, so whether instances are shared depends on how they are
 * scoped.
 */
package com.cyvetro.zgtgps.activities;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<FragmentActivity> supertypeInjector;
  private final Provider<Bus> busProvider;
  private final Provider<FragmentManager> fragmentManagerProvider;

  public BaseActivity_MembersInjector(MembersInjector<FragmentActivity> supertypeInjector,
      Provider<Bus> busProvider, Provider<FragmentManager> fragmentManagerProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.busProvider = busProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so BaseActivity's own two fields are written last.
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.fragmentManager = fragmentManagerProvider.get();
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<BaseActivity> create(MembersInjector<FragmentActivity> supertypeInjector,
      Provider<Bus> busProvider, Provider<FragmentManager> fragmentManagerProvider) {  
    return new BaseActivity_MembersInjector(supertypeInjector, busProvider, fragmentManagerProvider);
  }
}
