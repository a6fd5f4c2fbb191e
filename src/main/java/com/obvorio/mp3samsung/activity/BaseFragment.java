package com.obvorio.mp3samsung.activity;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.obvorio.mp3samsung.util.ThemeManager;

/**
 * Reapplies the theme only for curThemeTypeKey. Unlike BaseActivity, skin key changes are ignored.
 */
public abstract class BaseFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected abstract void applyTheme();

    @Override
    public void c() {
        super.c();
        registerThemeListener();
    }

    private void registerThemeListener() {
        // Applied once before listening, so the initial theme is set.
        applyTheme();
        ThemeManager.getInstance(h()).getPreferences().registerOnSharedPreferenceChangeListener(this);
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("curThemeTypeKey".equals(key)) {
            applyTheme();
        }
    }

    @Override
    public void d() {
        super.d();
        // unregister the listener
        ThemeManager.getInstance(h()).getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
