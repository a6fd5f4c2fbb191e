/*
 * Handles the favorite entry of the add-to-playlist dialog. For the audio at the adapter's
 * clickedPosition it stores favorite as "1" and updates the database. Other view ids change
 * nothing, and the dialog is dismissed either way.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.pelnotra.greendao.Audio;
import com.samsungmusicstyle.samsunga7mp3.R;

class FavoriteClickListener implements View.OnClickListener {
    final AudioListAdapter adapter;

    FavoriteClickListener(AudioListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Audio audioInfo = adapter.items.get(adapter.clickedPosition);
        switch (v.getId()) {
            case R.id.ll_add_to_favorite:
                audioInfo.setFavorite("1");
                adapter.dbSession.getAudioInfoDao().update(audioInfo);
                break;
        }
        adapter.addToPlayListDialog.dismiss();
    }
}
