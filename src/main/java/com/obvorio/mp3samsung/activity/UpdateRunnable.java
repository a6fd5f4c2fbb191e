/*
 * Handles one progress tick. It reads the player's position once and gives that same value to the
 * seek bar, the elapsed-time text and the lyrics view, so all three stay in step.
 */
package com.obvorio.mp3samsung.activity;

import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.util.MediaUris;

/**
 * Moves the seek bar, the elapsed time and the lyrics line to the player's position. Nothing moves
 * while the player is paused or missing.
 */
class UpdateRunnable implements Runnable {
    final ActivityAudioPlay activity;

    UpdateRunnable(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AudioService.player != null && AudioService.player.isPlaying()) {
            int position = AudioService.player.getCurrentPosition();
            // Set straight as progress, which works because UiHandler made the bar's max the song
            // duration in the player's unit.
            activity.seekBar.setProgress(position);
            activity.seekStartText.setText(MediaUris.formatTime(Long.valueOf(position)));
            activity.lrcView.updateTime(position);
        }
    }
}
