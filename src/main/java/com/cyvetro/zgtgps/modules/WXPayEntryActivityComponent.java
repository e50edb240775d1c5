/*
 * Activity-scoped injector for WXPayEntryActivity, built from ActivityModule and
 * ApplicationComponent. It declares nothing itself and inherits inject(WXPayEntryActivity),
 * activity() and fragmentManager() from ActivityComponent.
 */
package com.cyvetro.zgtgps.modules;

import com.cyvetro.zgtgps.modules.baselib.ActivityComponent;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.modules.baselib.PerActivity;
import com.cyvetro.zgtgps.wxapi.WXPayEntryActivity;

import dagger.Component;

@PerActivity
@Component(modules={ActivityModule.class}, dependencies=ApplicationComponent.class)
public interface WXPayEntryActivityComponent extends ActivityComponent<WXPayEntryActivity>
{

}
