/*
 * Wraps one private preferences file in a process-wide instance, so every part of the app reads
 * and writes the same store. getInstance creates it on the first call with whatever context is
 * given. Each setter commits its single value with apply, and each getter falls back to the
 * caller's default for keys that were never saved.
 */
package com.net.framework.help.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 读写
 */
public class SharedPreferencesHelp {

    private static final String PREFERENCES_NAME = "shared_preferences_help";

    private static SharedPreferencesHelp sharedPreferencesHelp;
    private SharedPreferences sharedPreferences;

    private SharedPreferencesHelp(Context context) {
        // The application context is kept, so the activity passed in is not held.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Created on first call and reused after that.
     */
    public static synchronized SharedPreferencesHelp getInstance(Context context) {
        if (sharedPreferencesHelp == null) {
            sharedPreferencesHelp = new SharedPreferencesHelp(context);
        }
        return sharedPreferencesHelp;
    }

    public void setValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getValue right
        // afterwards already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * @param defValue 没有保存过时返回的值
     */
    public String getValue(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public int getValue(String key, int defValue) {
        // getInt throws ClassCastException if the key was saved as a String through the other
        // setValue.
        return sharedPreferences.getInt(key, defValue);
    }
}
