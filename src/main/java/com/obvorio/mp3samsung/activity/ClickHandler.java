/*
 * Forwards every click it gets to the now-playing activity's onClick, so one listener can serve
 * many views on that screen.
 */
package com.obvorio.mp3samsung.activity;

import android.view.View;

/**
 * Hands clicks to the activity's own onClick.
 */
class ClickHandler implements View.OnClickListener {
    final ActivityAudioPlay activity;

    ClickHandler(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
