/*
 * Click handler that closes the dialog given at construction when clicked, with no other effect.
 */
package com.obvorio.mp3samsung;

import android.view.View;

import com.obvorio.mp3samsung.view.CreatPlayListDialog;

class PlaylistDialogDismissListener implements View.OnClickListener {
    final MainActivity activity;
    final CreatPlayListDialog dialog;

    PlaylistDialogDismissListener(MainActivity activity, CreatPlayListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
