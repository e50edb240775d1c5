/*
 * Singleton component over the application, API and preference modules; it adds the Application
 * and event Bus to the inherited API and preference bindings.
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.app.Application;

import com.squareup.otto.Bus;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, ApiModule.class, PreferenceModule.class})
public interface ApplicationComponent extends ApiComponent, PreferenceComponent {
    Application application();

    Bus eventBus();
}
