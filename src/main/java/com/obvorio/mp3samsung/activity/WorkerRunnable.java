/*
 * Looks up a cover only for songs from the system media database that have both a song id and an
 * album id; other songs get no cover from here. The bitmap is stored in an activity field, written
 * on the worker thread and read again on the UI thread.
 */
package com.obvorio.mp3samsung.activity;

import com.obvorio.mp3samsung.util.MediaUris;
import com.pelnotra.greendao.Audio;

/**
 * Loads the current song's artwork into the activity's cover bitmap off the main thread, then
 * hands it to the cover view on the UI thread. The activity recycles the bitmap in onDestroy. With
 * no song, or no artwork, nothing is handed over.
 */
class WorkerRunnable implements Runnable {
    final ActivityAudioPlay activity;

    WorkerRunnable(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Read once into a local, so the checks and the lookup all use the same song even if
        // currentSong changes meanwhile.
        Audio song = activity.currentSong;
        if (song == null || !"SrcFromSysDb".equals(song.getSrcType())
                || song.getSongId() == null || song.getAlbumId() == null) {
            return;
        }
        activity.cover = MediaUris.getArtwork(activity.context, Long.parseLong(song.getSongId()), Long.parseLong(song.getAlbumId()), false, false);
        // A null artwork result posts nothing, and the view keeps its current cover.
        if (activity.cover != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Skipped when onDestroy has already recycled the bitmap.
                    if (activity.cover != null && !activity.cover.isRecycled()) {
                        activity.videoPlayView.setCover(activity.cover);
                    }
                }
            });
        }
    }
}
