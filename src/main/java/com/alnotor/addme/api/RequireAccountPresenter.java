/*
 * Wraps one private SharedPreferences file named "addme" behind typed getters and setters. Reads
 * return the caller's default when a key is absent. Every write or removal goes through apply,
 * which updates memory at once and writes to disk in the background.
 */
package com.alnotor.addme.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store on the device: the session, tokens and counters.
 */
public class RequireAccountPresenter {
    private final SharedPreferences prefs;

    public RequireAccountPresenter(Context context) {
        prefs = context.getSharedPreferences("addme", Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException instead of
     * returning the default.
     */
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
