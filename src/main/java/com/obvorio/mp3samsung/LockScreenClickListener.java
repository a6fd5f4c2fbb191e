/*
 * Click handler that turns the lock-screen option on: it stores true under the lock_screen
 * preference, asks AudioService to refresh its lock-screen display, then dismisses the dialog it
 * was given.
 */
package com.obvorio.mp3samsung;

import android.view.View;

import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.util.PreferenceHelper;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;

class LockScreenClickListener implements View.OnClickListener {
    final MainActivity activity;
    final CreatPlayListDialog dialog;

    LockScreenClickListener(MainActivity activity, CreatPlayListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PreferenceHelper.getInstance(activity.context).put("lock_screen", true);
        AudioService.refreshLockScreen();
        dialog.dismiss();
    }
}
