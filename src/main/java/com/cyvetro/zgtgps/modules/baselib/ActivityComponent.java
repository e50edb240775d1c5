package com.cyvetro.zgtgps.modules.baselib;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.cyvetro.zgtgps.activities.BaseActivity;

/**
 *
 * ActivityComponent
 *
 * Component whose lifetime is the life of the Activity.
 */
public interface ActivityComponent <T extends BaseActivity> {
    /**
     * Exposed to sub-graphs.
     */
    FragmentManager fragmentManager();
    FragmentActivity activity();

    /**
     * Generic so that each component gets a typed inject for its own activity.
     */
    void inject(T activity);
}
