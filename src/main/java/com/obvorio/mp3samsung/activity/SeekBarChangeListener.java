/*
 * Seeks only when the user lets go of the bar, not on every progress change, so a drag does not
 * cause a stream of seekTo calls. The other two callbacks are left empty on purpose.
 */
package com.obvorio.mp3samsung.activity;

import android.widget.SeekBar;

import com.obvorio.mp3samsung.service.AudioService;

/**
 * Seeks the player when the user lets go of the seek bar. The bar's max is the song's duration,
 * so its progress is already a position in the player's unit.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final ActivityAudioPlay activity;

    SeekBarChangeListener(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With no player there is nothing to seek, and the release is ignored.
        if (AudioService.player != null) {
            AudioService.player.seekTo(seekBar.getProgress());
        }
    }
}
