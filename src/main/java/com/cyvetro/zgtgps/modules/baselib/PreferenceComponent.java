package com.cyvetro.zgtgps.modules.baselib;

import android.content.SharedPreferences;

import com.cyvetro.zgtgps.preferences.DataStore;

/**
 * Provides a wrapper for Shared Preferences to save values across sessions
 */
public interface PreferenceComponent {
    /**
     * Both values come from the same scoped SharedPreferences. DataStore is assembled from
     * preference objects built on it.
     */
    SharedPreferences preferences();

    DataStore dataStore();
}
