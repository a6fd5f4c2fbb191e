package com.obvorio.mp3samsung.fragment;

import com.pelnotra.greendao.PlayList;
import com.mobeta.android.dslv.DragSortListView;

class PlaylistDragListener implements DragSortListView.DropListener {
    final MainFragment mainFragment;

    PlaylistDragListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    public void drop(int from, int to) {
        // Dropping an item on its own position changes nothing; otherwise it is removed and then
        // inserted at the target index, but above the "create playlist" row, which stays last.
        to = Math.min(to, mainFragment.playlistAdapter.getCount() - 2);
        if (from != to) {
            PlayList playlist = (PlayList) mainFragment.playlistAdapter.getItem(from);
            mainFragment.playlistAdapter.removeItem(from);
            mainFragment.playlistAdapter.insertItem(playlist, to);
        }
    }
}
