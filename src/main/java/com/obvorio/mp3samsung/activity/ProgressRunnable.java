/*
 * Drives the progress ticks: the loop posts message 0 to updateHandler, which runs updateRunnable
 * on the main thread.
 */
package com.obvorio.mp3samsung.activity;

/**
 * Runs on its own thread while the now-playing screen is open and asks the main thread about every
 * 500 ms to move the seek bar, the elapsed time and the lyrics.
 */
class ProgressRunnable implements Runnable {
    final ActivityAudioPlay activity;

    ProgressRunnable(ActivityAudioPlay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loop stops once the static isRunning flag is cleared; the flag is checked at most
        // every half second.
        while (ActivityAudioPlay.isRunning) {
            activity.updateHandler.sendEmptyMessage(0);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt ends the thread at once, even while isRunning is still true.
                return;
            }
        }
    }
}
