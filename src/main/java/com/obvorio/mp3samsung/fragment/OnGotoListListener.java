/*
 * A callback from the main page to its host. A playlist needs a name and an id as well as the
 * type; the other lists need only the type.
 */
package com.obvorio.mp3samsung.fragment;

/**
 * Opens a song list from the main page: a playlist by list type, name and id, or all songs, recent
 * plays or favourites by list type.
 */
public interface OnGotoListListener {
    void onGotoPlaylist(int type, String playlistName, Long playlistId);

    void onGotoList(int type);
}
