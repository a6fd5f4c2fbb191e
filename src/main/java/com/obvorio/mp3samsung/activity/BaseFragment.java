/*
 * Base for fragments that restyle themselves: each start applies the subclass theme and listens to
 * ThemeManager's preferences, reapplying on theme key changes, and each stop removes the listener.
 */
package com.obvorio.mp3samsung.activity;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.obvorio.mp3samsung.util.ThemeManager;

public abstract class BaseFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected abstract void applyTheme();

    @Override
    public void onStart() {
        super.onStart();
        registerThemeListener();
    }

    private void registerThemeListener() {
        applyTheme();
        // getActivity() is attached between onStart and onStop, so the same preferences are found
        // for register and unregister.
        ThemeManager.getInstance(getActivity()).getPreferences().registerOnSharedPreferenceChangeListener(this);
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("curThemeTypeKey".equals(key)) {
            applyTheme();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregister the listener
        ThemeManager.getInstance(getActivity()).getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
