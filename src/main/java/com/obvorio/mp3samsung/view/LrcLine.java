/*
 * An immutable timed lyric line, ordered by its time alone.
 */
package com.obvorio.mp3samsung.view;

/**
 * One timed line of an .lrc file: the time of its tag in milliseconds and the text after the tags.
 */
class LrcLine implements Comparable<LrcLine> {
    final long time;
    final String text;

    LrcLine(long time, String text) {
        this.time = time;
        this.text = text;
    }

    @Override
    public int compareTo(LrcLine other) {
        // Equal times compare as 0, and Collections.sort is stable, so lines that share a time
        // keep their file order.
        return Long.compare(time, other.time);
    }
}
