/*
 * Dagger members injector for WXPayEntryActivity. It first runs the BaseActivity injector on the
 * instance and then sets the bus field from its provider, so inherited fields are filled before
 * the subclass's own. A null instance is rejected with NullPointerException before anything is
 * injected.
 */
package com.cyvetro.zgtgps.wxapi;

import com.cyvetro.zgtgps.activities.BaseActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXPayEntryActivity_MembersInjector implements MembersInjector<WXPayEntryActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<Bus> busProvider;

  public WXPayEntryActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<Bus> busProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(WXPayEntryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each injection. Whether every call returns the same Bus
    // depends on how it is bound.
    instance.bus = busProvider.get();
  }

  public static MembersInjector<WXPayEntryActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<Bus> busProvider) {  
      return  new WXPayEntryActivity_MembersInjector(supertypeInjector, busProvider);
  }
}
