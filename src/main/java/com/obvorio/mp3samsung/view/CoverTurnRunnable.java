/*
 * Holds the VedioPlayView whose cover it turns, one step per run.
 */
package com.obvorio.mp3samsung.view;

/**
 * One step of the cover's turning; the view posts it again after each step while playing.
 */
class CoverTurnRunnable implements Runnable {
    final VedioPlayView view;

    CoverTurnRunnable(VedioPlayView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // While playing is false, the run does nothing, so no turn happens.
        if (view.playing) {
            view.turn();
        }
    }
}
