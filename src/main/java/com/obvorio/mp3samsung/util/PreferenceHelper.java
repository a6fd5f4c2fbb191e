/*
 * Wraps the private "music_player" settings file: reads go straight through the public
 * sharedPreferences field, as LaunchStats does, and writes go through the put overloads.
 */
package com.obvorio.mp3samsung.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file.
 */
public class PreferenceHelper {

    private static final String FILE_NAME = "music_player";

    public SharedPreferences sharedPreferences;

    private PreferenceHelper(Context context) {
        // Using the application context keeps the helper from holding on to an activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A new helper on each call; Android hands every one of them the same SharedPreferences.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public void put(String key, boolean value) {
        // commit writes to disk synchronously on the calling thread, and its result is ignored.
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public void put(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public void put(String key, long value) {
        sharedPreferences.edit().putLong(key, value).commit();
    }
}
