/*
 * Shows and edits the lock_screen boolean through PreferenceHelper, and passes each change on to
 * the notification at once. The check box is loaded from the stored value, with false as the
 * default, before it starts listening. Each toggle stores the new value and asks AudioService to
 * post the notification again.
 */
package com.obvorio.mp3samsung.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.util.PreferenceHelper;
import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * Settings: playback on the lock screen (the "lock_screen" preference).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private LinearLayout rootLayout;
    private LinearLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        rootLayout = (LinearLayout) findViewById(R.id.ll_setting_root);
        topLayout = (LinearLayout) findViewById(R.id.ll_setting_top);
        // The back arrow is the only view wired to onClick; any other id falls through to the
        // default branch.
        findViewById(R.id.iv_back).setOnClickListener(this);

        CheckBox lockScreenBox = (CheckBox) findViewById(R.id.cb_lock_screen);
        // Checked before the listener is set, so showing the stored value writes nothing.
        lockScreenBox.setChecked(PreferenceHelper.getInstance(getApplicationContext()).sharedPreferences.getBoolean("lock_screen", false));
        lockScreenBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stored first, so the preference is already set when refreshLockScreen reads it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceHelper.getInstance(getApplicationContext()).put("lock_screen", isChecked);
        // Has no visible effect until a song has played: refreshLockScreen needs a kept
        // application context, and the notification needs a current song.
        AudioService.refreshLockScreen();
    }

    @Override
    protected void applyTheme() {
        ThemesActivity.applyThemeColors(this, topLayout, rootLayout);
    }
}
