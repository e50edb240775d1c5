package com.cyvetro.zgtgps.modules.baselib;

import android.app.Application;

import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the application and the one event bus that every component shares.
 */
@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application application() {
        return application;
    }

    /**
     * Otto's default bus accepts posts on the main thread only; the services and background
     * tasks hand their events to a main-thread Handler before posting.
     */
    @Provides
    @Singleton
    Bus eventBus() {
        return new Bus();
    }
}
