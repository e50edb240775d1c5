/*
 * Long SharedPreferences entry that reads 0 when the key is absent, and writes or removes it in
 * the background through apply().
 */
package com.cyvetro.zgtgps.preferences;

import android.content.SharedPreferences;

public class LongPreference extends Preference<Long> {
    public LongPreference(SharedPreferences preferences, String key) {
        super(preferences, key, 0L);
    }

    @Override
    public Long get() {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Distinguishes a stored 0 from a missing key.
     */
    @Override
    public boolean isSet() {
        return preferences.contains(key);
    }

    @Override
    public void set(Long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
