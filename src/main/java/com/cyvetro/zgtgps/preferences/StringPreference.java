/*
 * Reads and writes one String key; set and delete save with apply(), which changes memory at once
 * and writes to disk in the background.
 */
package com.cyvetro.zgtgps.preferences;

import android.content.SharedPreferences;

public class StringPreference extends Preference<String> {
    /**
     * An unset key reads as null.
     */
    public StringPreference(SharedPreferences preferences, String key) {
        super(preferences, key, null);
    }

    @Override
    public String get() {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public boolean isSet() {
        return preferences.contains(key);
    }

    @Override
    public void set(String value) {
        // Passing null here drops the key, since putString treats a null string as a removal.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void delete() {
        preferences.edit().remove(key).apply();
    }
}
