/*
 * Cancel handler for the create-playlist dialog opened by AudioListAdapter; it dismisses the
 * dialog without inserting a playlist.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.obvorio.mp3samsung.view.CreatPlayListDialog;

class CancelPlayListListener implements View.OnClickListener {
    final AudioListAdapter adapter;
    final CreatPlayListDialog dialog;

    CancelPlayListListener(AudioListAdapter adapter, CreatPlayListDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
