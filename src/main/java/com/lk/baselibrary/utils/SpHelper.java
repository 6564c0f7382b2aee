/*
 * Wraps one default SharedPreferences instance, opened through the application context, with typed
 * reads that take defaults and with writes and removals that use apply. Each init call makes a new
 * wrapper, but every wrapper reads and writes the same preferences file.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Key/value settings kept in the app's default SharedPreferences (the same file the code reads
 * LOGIN_TYPE from through PreferenceManager).
 */
public class SpHelper {
    private final SharedPreferences sp;

    private SpHelper(Context context) {
        // Using the application context keeps the helper from holding on to an Activity passed in.
        sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SpHelper init(Context context) {
        return new SpHelper(context);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
