/*
 * Saves a lyrics file chosen for one song on that song's database row, then loads the file into
 * the lyrics view; the callback is bound to the song when the chooser opens.
 */
package com.obvorio.mp3samsung.activity;

import com.pelnotra.filechoose.dialog.OnFileSelectedListener;
import com.pelnotra.greendao.Audio;

/**
 * Keeps the lyrics file chosen in the file chooser for the song and shows it. A null path (the
 * chooser closed with nothing ticked) changes nothing.
 */
class LrcChooseCallback implements OnFileSelectedListener {
    final ActivityAudioPlay activity;
    final Audio audio;

    LrcChooseCallback(ActivityAudioPlay activity, Audio audio) {
        this.activity = activity;
        this.audio = audio;
    }

    @Override
    public void onPathChosen(String path) {
        if (path != null) {
            // The entity is changed in memory first, then the update call writes that row.
            audio.setLrcPath(path);
            activity.database.getAudioInfoDao().update(audio);
            activity.lrcView.readLrc(path);
        }
    }
}
