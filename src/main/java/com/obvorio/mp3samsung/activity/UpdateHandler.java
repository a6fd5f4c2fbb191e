/*
 * Every message, whatever its what value, runs activity.updateRunnable synchronously on the main
 * thread; it receives ProgressRunnable's half-second ticks.
 */
package com.obvorio.mp3samsung.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Bound to the main looper, so the progress thread's messages update the views on the main thread.
 */
class UpdateHandler extends Handler {
    final ActivityAudioPlay activity;

    UpdateHandler(ActivityAudioPlay activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.updateRunnable.run();
    }
}
