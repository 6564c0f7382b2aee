/*
 * Reads and writes boolean flags in the default SharedPreferences, which is fetched again on each
 * call through the application context.
 */
package com.lk.baselibrary.utils;

import android.preference.PreferenceManager;

import com.lk.baselibrary.MyApplication;

/**
 * Static access to the app's default SharedPreferences through the application context.
 */
public class PreferencesUtils {
    public static boolean getBoolean(String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following getBoolean already sees the value.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit().putBoolean(key, value).apply();
    }
}
