/*
 * Dagger members injector for BaseFragment. It throws on a null instance, runs the Fragment
 * supertype injector, then assigns bus and fragmentManager from their providers, asking each
 * provider again on every call.
 */
package com.cyvetro.zgtgps.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Bus> busProvider;
  private final Provider<FragmentManager> fragmentManagerProvider;

  public BaseFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector,
      Provider<Bus> busProvider, Provider<FragmentManager> fragmentManagerProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.busProvider = busProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, so the fragment's own fields are written last.
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.fragmentManager = fragmentManagerProvider.get();
  }

  /**
   * Static factory, the same as calling the constructor.
   */
  public static MembersInjector<BaseFragment> create(MembersInjector<Fragment> supertypeInjector,
      Provider<Bus> busProvider, Provider<FragmentManager> fragmentManagerProvider) {  
    return new BaseFragment_MembersInjector(supertypeInjector, busProvider, fragmentManagerProvider);
  }
}
