package com.obvorio.mp3samsung.fragment;

/**
 * Receives playlist changes by name and new id, and removals by list index.
 */
public interface PlaylistActionListener {
    void onPlaylistChanged(int action, String oldPlaylistName,
                           Long newPlaylistId);

    void onPlaylistRemoved(int index);
}
