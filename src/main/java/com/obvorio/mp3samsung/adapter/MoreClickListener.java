/*
 * Handles a tap on a row's more control. It builds a more dialog titled with the row's song and
 * wired to the adapter's shared item-menu listener and list type, stores the row as
 * clickedPosition, then shows the dialog.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.obvorio.mp3samsung.view.AudioMoreDialog;

class MoreClickListener implements View.OnClickListener {
    final AudioListAdapter adapter;
    final int position;

    MoreClickListener(AudioListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.moreDialog = new AudioMoreDialog(adapter.context, adapter.items.get(position).getTitle(), adapter.moreClickListener, adapter.listType);
        //更新 点击的position
        adapter.clickedPosition = position;
        adapter.moreDialog.show();
    }
}
