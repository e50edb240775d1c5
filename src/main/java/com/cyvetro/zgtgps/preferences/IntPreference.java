/*
 * Integer SharedPreferences entry that reads 0 when the key is absent, and writes or removes it in
 * the background through apply().
 */
package com.cyvetro.zgtgps.preferences;

import android.content.SharedPreferences;

public class IntPreference extends Preference<Integer> {
    public IntPreference(SharedPreferences preferences, String key) {
        super(preferences, key, 0);
    }

    @Override
    public Integer get() {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Distinguishes a stored 0 from a missing key.
     */
    @Override
    public boolean isSet() {
        return preferences.contains(key);
    }

    @Override
    public void set(Integer value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
