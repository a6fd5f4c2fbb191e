package com.obvorio.mp3samsung;

import android.view.View;

import com.obvorio.mp3samsung.view.CreatPlayListDialog;

/**
 * Cancel of the lock-screen dialog only closes the dialog and changes nothing.
 */
class LockScreenCancelListener implements View.OnClickListener {
    final MainActivity activity;
    final CreatPlayListDialog dialog;

    LockScreenCancelListener(MainActivity activity, CreatPlayListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
