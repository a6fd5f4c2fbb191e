/*
 * Runs singer searches for a SingerOrAlbumFragment. A message with what 1 and a search string in
 * obj reloads every stored song and keeps the songs whose singer contains the string. The kept
 * songs are regrouped with groupBySinger, and the result replaces the fragment's songs and the
 * singer adapter's rows. A null or empty string restores the full singer list.
 */
package com.obvorio.mp3samsung.fragment;

import android.os.Handler;
import android.os.Message;

import com.pelnotra.greendao.Audio;

import java.util.ArrayList;
import java.util.List;

class SingerSearchHandler extends Handler {
    final SingerOrAlbumFragment singerOrAlbumFragment;
    SingerSearchHandler(SingerOrAlbumFragment singerOrAlbumFragment){
        this.singerOrAlbumFragment = singerOrAlbumFragment;
    }
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            default:
                return;
            case 1:
                String searchString = (String) msg.obj;
                // onCreateView creates singerAdapter only for type 101, so a message sent to an
                // album-type fragment, or before the view exists, is ignored.
                if (singerOrAlbumFragment.singerAdapter != null &&  singerOrAlbumFragment.database != null) {
                    List<Audio> allSongs = singerOrAlbumFragment.database.getAudioInfoDao().queryBuilder().list();
                    List<Audio> result = new ArrayList<Audio>();
                    if (searchString == null || "".equals(searchString)) {
                        singerOrAlbumFragment.songs = singerOrAlbumFragment.groupBySinger(allSongs);
                    } else {
                        for (int i = 0; i < allSongs.size(); i++) {
                            if (allSongs.get(i).getSinger() != null){
                                // The match is case-sensitive. For example, "Ann" matches "Ann
                                // Lee" but not "ann". Songs without a singer are skipped.
                                if (allSongs.get(i).getSinger()
                                        .contains(searchString)) {
                                    result.add(allSongs.get(i));
                                }
                            }
                        }
                        singerOrAlbumFragment.songs = singerOrAlbumFragment.groupBySinger(result);
                    }
                    // songs is set before the adapter, so taps resolve against the rows on screen.
                    singerOrAlbumFragment.singerAdapter.setAudios(singerOrAlbumFragment.songs);
                }
                break;
        }

    }
}
