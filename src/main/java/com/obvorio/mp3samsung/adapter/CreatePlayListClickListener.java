/*
 * Handles the save button of the playlist rename dialog. It writes the typed name into the given
 * PlayList, persists the change through the adapter's DAO session, redraws the list and closes the
 * dialog.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelnotra.greendao.PlayList;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;
import com.samsungmusicstyle.samsunga7mp3.R;

class CreatePlayListClickListener implements View.OnClickListener {

	final PlayListAdapter adapter;
	final EditText nameInput;
	final PlayList playList;
	final CreatPlayListDialog dialog;

	CreatePlayListClickListener(PlayListAdapter adapter, EditText nameInput,
			PlayList playList, CreatPlayListDialog dialog) {
		this.adapter = adapter;
		this.nameInput = nameInput;
		this.playList = playList;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Empty input shows a toast and saves nothing; the dialog is still dismissed below in both
		// branches.
		if (nameInput.getText() == null || "".equals(nameInput.getText().toString())) {
			Toast.makeText(adapter.context, R.string.creat_playlist_toast,
					Toast.LENGTH_SHORT).show();
		} else {
			// Appending "" turns the Editable into its plain string text.
			playList.setName(nameInput.getText() + "");
			adapter.daoSession.getPlayListDao().update(playList);
			adapter.notifyDataSetChanged();
		}
		dialog.dismiss();
	}

}
