/*
 * Handles a tap on a row's add control. It builds a fresh add-to-playlist dialog wired to the
 * adapter's shared listeners, records the row as the adapter's clickedPosition, then shows the
 * dialog.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.obvorio.mp3samsung.view.AddToPlayListDialog;

class AddToPlayListClickListener implements View.OnClickListener {
    final AudioListAdapter adapter;
    final int position;


    AddToPlayListClickListener(AudioListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.addToPlayListDialog = new AddToPlayListDialog(adapter.context, adapter.playListItemClickListener, adapter.favoriteClickListener);
        //更新 点击的position
        adapter.clickedPosition = position;
        adapter.addToPlayListDialog.show();
    }
}
