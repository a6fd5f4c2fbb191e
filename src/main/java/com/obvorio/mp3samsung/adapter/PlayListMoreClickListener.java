/*
 * Opens the more dialog for one playlist row. It records the row's position in moreIndex, so the
 * shared action listener knows which playlist to act on, then builds and shows a dialog titled
 * with that playlist's name.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.obvorio.mp3samsung.view.PlayListMoreDialog;

class PlayListMoreClickListener implements View.OnClickListener {

	final PlayListAdapter adapter;
	final int position;

	PlayListMoreClickListener(PlayListAdapter playListAdapter, int position) {
		this.adapter = playListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.moreIndex = position;
		adapter.moreDialog = new PlayListMoreDialog(
				adapter.context, adapter.playLists.get(position).getName(),
				adapter.actionListener);
		adapter.moreDialog.show();
	}

}
