/*
 * Handles the four buttons of a playlist's more dialog (play, add to queue, delete and rename) for
 * the playlist at the adapter's moreIndex. Play and add load the playlist's audios through the
 * adapter's join query and write them into AudioService's static queue. After any button it
 * reloads every playlist from the database and recounts each one's relation rows. It then hands
 * the list back to the adapter, which appends the add-row item again, and finally dismisses the
 * dialog.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.PlayList;
import com.pelnotra.greendao.PlayListAudio;
import com.pelnotra.greendao.PlayListAudioDao;
import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.util.MediaUris;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.ArrayList;
import java.util.List;

class PlayListActionListener implements View.OnClickListener {

	final PlayListAdapter adapter;

	PlayListActionListener(PlayListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// moreIndex is set by PlayListMoreClickListener when this dialog is opened.
		PlayList playList = adapter.playLists.get(adapter.moreIndex);
		List<Audio> audios = new ArrayList<Audio>();

		switch (v.getId()) {
		case R.id.ll_play:
			// An empty playlist leaves the play queue as it is, instead of replacing it with an
			// empty list; otherwise its songs become the queue and the first one plays.
			if (playList.getAudioCount() > 0l) {
				audios = adapter.loadAudiosOf(playList.getId());
				AudioService.playList = audios;
				AudioService.play(adapter.context, 0);
			}
			break;
		case R.id.ll_add:
			if (playList.getAudioCount() > 0l) {
				audios = adapter.loadAudiosOf(playList.getId());
				// The playlist's audios are appended to the existing queue, then the combined
				// queue goes through MediaUris.removeDuplicates and the result becomes the queue.
				AudioService.playList.addAll(audios);
				AudioService.playList = MediaUris.removeDuplicates(AudioService.playList);
			}
			break;
		case R.id.ll_delete:
			// Deleting only the playlist row would leave its PlayListAudio relations behind, so
			// every relation with its id is removed next, in one transaction.
			adapter.daoSession.getPlayListDao().delete(playList);
			de.greenrobot.dao.query.QueryBuilder<PlayListAudio> builder = adapter.daoSession
					.getPlayListAudioDao().queryBuilder();
			builder.where(PlayListAudioDao.Properties.PlayListId
					.eq(playList.getId()));
			List<PlayListAudio> relation = builder.list();
			adapter.daoSession.getPlayListAudioDao().deleteInTx(relation);
			break;
		case R.id.ll_rename:
			// This only opens a dialog, so the reload below runs before the user saves. The save
			// listener then refreshes the adapter itself.
			adapter.showRenameDialog(playList);
			break;
		}
		
		// reload playlists and refresh their audio counts
		adapter.playLists = adapter.daoSession.getPlayListDao().loadAll();
		Long count = 0l;
		// For example, a playlist with three relation rows gets audioCount 3, and one with no rows
		// gets 0.
		for (int i = 0; i < adapter.playLists.size(); i++) {
			PlayList list = adapter.playLists.get(i);
			Long playListId = list.getId();
			de.greenrobot.dao.query.QueryBuilder<PlayListAudio> builder = adapter.daoSession.getPlayListAudioDao().queryBuilder();
			builder.where(PlayListAudioDao.Properties.PlayListId
					.eq(playListId));
			List<PlayListAudio> playListAudios = builder
					.list();
			if (playListAudios == null || playListAudios.isEmpty()) {
				count = 0l;
			} else {
				count = Long.valueOf(playListAudios.size());
			}
			list.setAudioCount(count);
		}
		// setPlayLists appends the add-row placeholder to the reloaded list.
		adapter.setPlayLists(adapter.playLists);
		adapter.notifyDataSetChanged();
		adapter.moreDialog.dismiss();
	}

}
