/*
 * Handles the sort dialog of an AudioListFragment. The id of the clicked option chooses a singer,
 * album or title sort, or reverses the current order of audioList. Afterwards the dialog closes
 * and the adapter redisplays the same list. audioList may already be narrowed by a search, and in
 * that case only those songs are sorted.
 */
package com.obvorio.mp3samsung.fragment;

import android.view.View;

import com.obvorio.mp3samsung.util.AlbumComparator;
import com.obvorio.mp3samsung.util.SingerComparator;
import com.obvorio.mp3samsung.util.TitleComparator;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.Collections;

class SortOptionClickListener implements View.OnClickListener {
    final AudioListFragment audioListFragment;

    SortOptionClickListener(AudioListFragment audioListFragment) {
        this.audioListFragment = audioListFragment;

    }

    public void onClick(View view) {
        // Null singer, title or album fields are overwritten in place with "unknown" strings, so
        // the comparators never receive null. The change stays on these Audio objects.
        for (int i = 0; i < audioListFragment.audioList.size(); i++) {
            if (audioListFragment.audioList.get(i).getSinger() == null) {
                audioListFragment.audioList.get(i).setSinger(audioListFragment.context.getResources().getString(R.string.unknow_singer));
            }

            if (audioListFragment.audioList.get(i).getTitle() == null) {
                audioListFragment.audioList.get(i).setTitle(audioListFragment.context.getResources().getString(R.string.unknow_title));
            }

            if (audioListFragment.audioList.get(i).getAlbum() == null) {
                audioListFragment.audioList.get(i).setAlbum(audioListFragment.context.getResources().getString(R.string.unknow_album));
            }
        }
        switch (view.getId()) {
            case R.id.ll_sort_singer:
                // Sets the JDK property that selects the legacy merge sort for object sorts. It is
                // set before each comparator sort; reversing needs no comparator.
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(audioListFragment.audioList, new SingerComparator());
                break;
            case R.id.ll_sort_albums:
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(audioListFragment.audioList, new AlbumComparator());
                break;
            case R.id.ll_sort_songs:
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(audioListFragment.audioList, new TitleComparator());
                break;
            // Reverse flips whatever order is current. For example, after a singer sort, the list
            // runs from Z back to A.
            case R.id.ll_all_reverse:
                Collections.reverse(audioListFragment.audioList);
                break;
        }
        audioListFragment.sortDialog.dismiss();
        // The same list object is handed back, then notifyDataSetChanged redraws the rows.
        audioListFragment.adapter.setItems(audioListFragment.audioList);
        audioListFragment.adapter.notifyDataSetChanged();
    }
}
