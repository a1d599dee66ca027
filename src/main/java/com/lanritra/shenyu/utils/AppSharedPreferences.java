/*
 * Wraps one private preferences file for string values. Every instance from getInstance reads and
 * writes that same file, so all instances share its values.
 */
package com.lanritra.shenyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the SDK keeps across launches.
 */
public class AppSharedPreferences {

    public static final String OTHER = "OTHER";
    private static final String NAME = "shenyu_sdk";
    private final SharedPreferences preferences;

    private AppSharedPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AppSharedPreferences getInstance(Context context) {
        return new AppSharedPreferences(context);
    }

    public String loadKey(String key) {
        // A missing key gives an empty string, never null.
        return preferences.getString(key, "");
    }

    public void saveKey(String key, String value) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        preferences.edit().putString(key, value).apply();
    }
}
