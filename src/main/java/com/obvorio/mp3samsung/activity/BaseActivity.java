/*
 * Base for activities that restyle themselves: each start applies the subclass theme and listens
 * to ThemeManager's preferences, reapplying when the skin or theme key changes, and each stop
 * removes the listener. Subclasses implement applyTheme and must have their views ready by
 * onStart.
 */
package com.obvorio.mp3samsung.activity;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import com.obvorio.mp3samsung.util.ThemeManager;

public abstract class BaseActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener{

    protected abstract void applyTheme();
    /**
     * Simple class name plus "---", for example "ActivityAudioPlay---".
     */
    public final String logTag = getClass().getSimpleName() + "---";

    @Override
    protected void onStart() {
        super.onStart();
        refreshTheme();
    }

    /**
     * Applied before registering so the screen matches the current theme even if no change
     * arrives.
     */
    private void refreshTheme() {
        applyTheme();
        ThemeManager.getInstance(this).getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("curSkinTypeKey".equals(key)) {
            applyTheme();
        }
        if ("curThemeTypeKey".equals(key)) {
            applyTheme();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregister the listener
        ThemeManager.getInstance(this).getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
