/*
 * Runs album searches for a SingerOrAlbumFragment on the thread of this handler's looper. A
 * message with what 1 and a search string in obj reloads every stored song and keeps the songs
 * whose album contains the string. The kept songs are regrouped with the fragment's groupByAlbum,
 * and the result replaces the fragment's songs and the album adapter's rows. A null or empty
 * string restores the full album list.
 */
package com.obvorio.mp3samsung.fragment;

import android.os.Handler;
import android.os.Message;

import com.pelnotra.greendao.Audio;

import java.util.ArrayList;
import java.util.List;

class AlbumSearchHandler extends Handler {

    final SingerOrAlbumFragment singerOrAlbumFragment;
    AlbumSearchHandler(SingerOrAlbumFragment singerOrAlbumFragment){
        this.singerOrAlbumFragment = singerOrAlbumFragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            default:
                return;
            // Only what 1 carries a search. Every other code returns without touching the
            // fragment.
            case 1:
                String searchString = (String) msg.obj;
                // onCreateView creates albumAdapter only for type 201, so a message sent to a
                // singer-type fragment, or before the view exists, is dropped.
                if (singerOrAlbumFragment.albumAdapter != null && singerOrAlbumFragment.database != null) {
                    List<Audio> allSongs = singerOrAlbumFragment.database.getAudioInfoDao().queryBuilder().list();
                    List<Audio> result = new ArrayList<Audio>();
                    if (searchString == null || "".equals(searchString)) {
                        singerOrAlbumFragment.songs = singerOrAlbumFragment.groupByAlbum(allSongs);
                    } else {
                        for (int i = 0; i < allSongs.size(); i++) {
                            if (allSongs.get(i).getAlbum() != null){
                                // The match is case-sensitive. For example, "Live" matches "Live
                                // at Home" but not "live". Songs without an album are skipped.
                                if (allSongs.get(i).getAlbum()
                                        .contains(searchString)) {
                                    result.add(allSongs.get(i));
                                }
                            }
                        }
                        singerOrAlbumFragment.songs = singerOrAlbumFragment.groupByAlbum(result);
                    }
                    // songs is replaced before the adapter, so onItemClick indexes the same list
                    // that is on screen.
                    singerOrAlbumFragment.albumAdapter.setAudios(singerOrAlbumFragment.songs);
                }
                break;
        }
    }
}
