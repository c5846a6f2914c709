/*
 * Keeps the wallpaper's settings in one private preferences file, with a typed getter and setter
 * for each value kind.
 */
package com.rensalia.main;

import android.content.Context;
import android.content.SharedPreferences;

/** The wallpaper's settings, in one preferences file. */
public class MySharedPreferences {
    private final SharedPreferences preferences;

    public MySharedPreferences(Context context) {
        // Each instance opens the same "settings" file, so every instance sees the same values.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public boolean getIsAutoScrollBackground() {
        return getBoolean(Config.KEY_AUTOBG, false);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but later reads see the new value at once.
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
