/*
 * Deletes one entry from AudioService's play queue, keeps the playing index on the same audio and
 * redraws the record list.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.obvorio.mp3samsung.service.AudioService;

class PlayRecordDeleteListener implements View.OnClickListener {

	final PlayRecordAdapter adapter;
	final int position;

	PlayRecordDeleteListener(PlayRecordAdapter playRecordAdapter, int position) {
		this.adapter = playRecordAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AudioService.playList.remove(position);
		// keep the current index pointing at the same audio
		if (AudioService.currentIndex > position) {
			AudioService.currentIndex--;
		}
		adapter.notifyDataSetChanged();
	}

}
