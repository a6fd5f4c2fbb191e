/*
 * Click handler whose onClick does nothing except dismiss the dialog it was constructed with.
 */
package com.obvorio.mp3samsung;

import android.view.View;

import com.obvorio.mp3samsung.view.CreatPlayListDialog;

class PlaylistDialogCloseListener implements View.OnClickListener {
    final MainActivity activity;
    final CreatPlayListDialog dialog;

    PlaylistDialogCloseListener(MainActivity activity, CreatPlayListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
