/*
 * Saves the create-playlist dialog. An empty name shows a toast and saves nothing; otherwise a
 * PlayList with the typed name is inserted. The dialog closes in both cases, so after an empty
 * name it has to be reopened.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelnotra.greendao.PlayList;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;
import com.samsungmusicstyle.samsunga7mp3.R;

class SavePlayListListener implements View.OnClickListener {
    final AudioListAdapter adapter;
    final EditText nameInput;
    final CreatPlayListDialog dialog;

    SavePlayListListener(AudioListAdapter adapter, EditText nameInput, CreatPlayListDialog dialog) {
        this.adapter = adapter;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (nameInput.getText() == null || "".equals(nameInput.getText().toString())) {
            Toast.makeText(adapter.context, R.string.creat_playlist_toast, Toast.LENGTH_SHORT).show();
        } else {
            PlayList playList = new PlayList();
            // Concatenating with an empty string turns the editable text into a String.
            playList.setName(nameInput.getText() + "");
            adapter.dbSession.getPlayListDao().insertOrReplace(playList);
        }
        dialog.dismiss();

    }
}
