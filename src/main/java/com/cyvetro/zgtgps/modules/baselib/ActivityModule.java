package com.cyvetro.zgtgps.modules.baselib;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

/**
 * Module which provides all required dependencies about the activity.
 */
@Module
public class ActivityModule {
    /**
     * The module is built per activity instance, and every provision hands back this same object.
     */
    private final FragmentActivity activity;

    public ActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Expose the activity to dependents in the graph.
     */
    @Provides
    @PerActivity
    FragmentActivity activity() {
        return activity;
    }

    @Provides
    @PerActivity
    FragmentManager fragmentManager(FragmentActivity activity) {
        // Uses the support manager, which is why a FragmentActivity is required; @PerActivity
        // caches it per component.
        return activity.getSupportFragmentManager();
    }
}
