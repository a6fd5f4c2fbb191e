/*
 * Filters an AudioListFragment's songs by title. A message with what 1 carries the search string
 * in obj. The handler loads every stored song and keeps the songs whose title contains that
 * string. The kept list becomes both the fragment's audioList and the adapter's items. A null or
 * empty string shows every song.
 */
package com.obvorio.mp3samsung.fragment;

import android.os.Handler;
import android.os.Message;

import com.pelnotra.greendao.Audio;

import java.util.ArrayList;
import java.util.List;

class AudioListSearchHandler extends Handler {
    final AudioListFragment audioListFragment;

    AudioListSearchHandler(AudioListFragment audioListFragment) {
        this.audioListFragment = audioListFragment;
    }

    public void handleMessage(Message msg)
    {

        switch (msg.what) {
            default:
                return;
            case 1:

                String searchString = (String) msg.obj;
                if (audioListFragment.daoSession != null) {
                    List<Audio> result = new ArrayList<Audio>();
                    List<Audio> allSongs = audioListFragment.daoSession.getAudioInfoDao().queryBuilder().list();
                    // With no search string, result is the very list held in audioList, so the
                    // adapter and the sort options share one list object.
                    if (searchString == null || "".equals(searchString)) {
                        result = allSongs;
                        audioListFragment.audioList = allSongs;
                    } else {
                        for (int i = 0; i < allSongs.size(); i++) {
                            if (allSongs.get(i).getTitle() != null)
                            {
                                // The match is case-sensitive String.contains, and songs without a
                                // title are never kept.
                                if (allSongs.get(i).getTitle().contains(searchString))
                                {
                                    result.add(allSongs.get(i));
                                }
                            }
                        }
                        // Because audioList holds only the filtered songs, a later sort through
                        // SortOptionClickListener orders only the visible subset.
                        audioListFragment.audioList = result;
                    }


                    audioListFragment.adapter.setItems(result);
                }
        }

    }
}
