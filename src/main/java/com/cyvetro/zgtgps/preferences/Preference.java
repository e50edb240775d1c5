/*
 * Binds one SharedPreferences store, a key and a default value for subclasses, which implement
 * get, isSet, set and delete for their value type; all three fields are final.
 */
package com.cyvetro.zgtgps.preferences;

import android.content.SharedPreferences;

/**
 * 一个SharedPreferences键的读写基类，子类按值类型实现读写
 */
public abstract class Preference<T> {
    protected final SharedPreferences preferences;
    protected final String key;
    protected final T defaultValue;

    public Preference(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract T get();

    public abstract boolean isSet();

    public abstract void set(T value);

    public abstract void delete();
}
