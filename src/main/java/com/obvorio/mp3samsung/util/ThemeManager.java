/*
 * Reads and writes two strings in the private "theme_skin" file, the theme name and the skin, each
 * with a default when unset. The SharedPreferences is exposed so that callers can register change
 * listeners, which every setter's commit then reaches.
 */
package com.obvorio.mp3samsung.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * Theme name and skin (the background: a .jpg path or a drawable id in decimal), kept in their
 * own preferences file that BaseActivity and BaseFragment listen to.
 */
public class ThemeManager {

    private static final String FILE_NAME = "theme_skin";
    private static final String THEME_KEY = "curThemeTypeKey";
    private static final String SKIN_KEY = "curSkinTypeKey";
    private static final String DEFAULT_THEME = "themeDefault";
    /**
     * The default skin is the drawable id of bg_skin_1 written in decimal, the same form a stored
     * drawable skin takes.
     */
    private static final String DEFAULT_SKIN = String.valueOf(R.drawable.bg_skin_1);

    private SharedPreferences preferences;

    private ThemeManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A new manager on each call; Android hands every one of them the same SharedPreferences, so
     * listeners registered through one are told of changes made through another.
     */
    public static ThemeManager getInstance(Context context) {
        return new ThemeManager(context);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getThemeName() {
        return preferences.getString(THEME_KEY, DEFAULT_THEME);
    }

    public void setThemeName(String themeName) {
        // commit writes synchronously, and registered listeners are told of the changed key.
        preferences.edit().putString(THEME_KEY, themeName).commit();
    }

    public String getSkin() {
        return preferences.getString(SKIN_KEY, DEFAULT_SKIN);
    }

    public void setSkin(String skin) {
        preferences.edit().putString(SKIN_KEY, skin).commit();
    }
}
