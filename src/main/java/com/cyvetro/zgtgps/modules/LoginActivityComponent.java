package com.cyvetro.zgtgps.modules;

import com.cyvetro.zgtgps.activities.LoginActivity;
import com.cyvetro.zgtgps.modules.baselib.ActivityComponent;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.modules.baselib.PerActivity;

import dagger.Component;

/**
 * inject(LoginActivity), activity() and fragmentManager() come from ActivityComponent bound to
 * this type. TokenRefresher is not exposed by ApplicationComponent, so this graph builds its own
 * from its @Inject constructor.
 */
@PerActivity
@Component(modules={ActivityModule.class}, dependencies=ApplicationComponent.class)
public interface LoginActivityComponent extends ActivityComponent<LoginActivity>
{

}
