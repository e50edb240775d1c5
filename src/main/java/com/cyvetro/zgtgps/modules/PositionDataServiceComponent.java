/*
 * Activity-scoped injector for PositionDataService with no modules of its own, so every binding it
 * injects must come from ApplicationComponent.
 */
package com.cyvetro.zgtgps.modules;

import com.cyvetro.zgtgps.activities.PositionDataService;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.modules.baselib.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies=ApplicationComponent.class)
public interface PositionDataServiceComponent {
    void inject(PositionDataService service);
}
