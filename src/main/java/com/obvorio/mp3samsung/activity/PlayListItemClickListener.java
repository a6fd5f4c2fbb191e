/*
 * Turns a tap on a queue row into a play call. The row position is used directly as the index into
 * AudioService.playList, so the pop-up must list the songs in that list's order.
 */
package com.obvorio.mp3samsung.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obvorio.mp3samsung.service.AudioService;

/**
 * Plays the song picked in the queue pop-up and closes the pop-up. The screen itself is refreshed
 * by uiHandler when the song starts.
 */
class PlayListItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityAudioPlay activity;

    PlayListItemClickListener(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AudioService.play(activity, position);
        if (activity.playListWindow != null) {
            activity.playListWindow.dismiss();
        }
    }
}
