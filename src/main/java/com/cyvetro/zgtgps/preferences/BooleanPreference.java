/*
 * Boolean SharedPreferences entry that reads false when the key is absent, and writes or removes
 * it in the background through apply().
 */
package com.cyvetro.zgtgps.preferences;

import android.content.SharedPreferences;

public class BooleanPreference extends Preference<Boolean> {
    public BooleanPreference(SharedPreferences preferences, String key) {
        super(preferences, key, false);
    }

    @Override
    public Boolean get() {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Reports whether the key exists, which tells an explicit false apart from an absent entry.
     */
    @Override
    public boolean isSet() {
        return preferences.contains(key);
    }

    @Override
    public void set(Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
