/*
 * Saves a new, empty playlist under the name typed into the create-playlist dialog, then reloads
 * all playlists into MainFragment's adapter.
 */
package com.obvorio.mp3samsung.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelnotra.greendao.PlayList;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;
import com.samsungmusicstyle.samsunga7mp3.R;

class CreatePlaylistClickListener implements View.OnClickListener {
    final MainFragment mainFragment;
    final EditText nameInput;
    final CreatPlayListDialog dialog;

    CreatePlaylistClickListener(MainFragment mainFragment, EditText nameInput, CreatPlayListDialog dialog) {
        this.mainFragment = mainFragment;
        this.nameInput = nameInput;
        this.dialog = dialog;

    }

    public void onClick(View view) {
        // Only an exactly empty text is rejected with a toast. A name made of spaces is saved.
        if (nameInput.getText() == null || "".equals(nameInput.getText().toString())) {
            Toast.makeText(mainFragment.context, R.string.creat_playlist_toast, Toast.LENGTH_SHORT).show();
        } else {
            PlayList playlist = new PlayList();
            // Appending "" turns the Editable into a String.
            playlist.setName(nameInput.getText() + "");
            playlist.setAudioCount(0l);
            mainFragment.daoSession.getPlayListDao().insertOrReplace(playlist);
            // The list is reloaded from the DAO rather than appended to, so the adapter shows the
            // stored rows, including any row replaced by insertOrReplace.
            mainFragment.playlists = mainFragment.daoSession.getPlayListDao().loadAll();

            mainFragment.playlistAdapter.setPlayLists(mainFragment.playlists);
            mainFragment.playlistAdapter.notifyDataSetChanged();

        }
        // The dialog closes in both branches, so an empty name closes it right after the toast.
        dialog.dismiss();
    }
}
