package com.cyvetro.zgtgps.modules;

import com.cyvetro.zgtgps.activities.InitActivity;
import com.cyvetro.zgtgps.modules.baselib.ActivityComponent;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.modules.baselib.PerActivity;

import dagger.Component;

/**
 * The splash screen needs only the BaseActivity fields; inject(InitActivity), activity() and
 * fragmentManager() all come from ActivityComponent bound to this type.
 */
@PerActivity
@Component(modules={ActivityModule.class}, dependencies=ApplicationComponent.class)
public interface InitActivityComponent extends ActivityComponent<InitActivity>
{

}
