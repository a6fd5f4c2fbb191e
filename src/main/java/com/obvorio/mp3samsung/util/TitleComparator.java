/*
 * Compares two songs by title only, for sorting Audio lists.
 */
package com.obvorio.mp3samsung.util;

import com.pelnotra.greendao.Audio;

import java.util.Comparator;

/**
 * Orders songs by title (String.compareTo); the titles must not be null.
 */
public class TitleComparator implements Comparator<Audio> {

    @Override
    public int compare(Audio a, Audio b) {
        // Case-sensitive: upper-case titles come before lower-case ones, e.g. "Zoo" before
        // "apple".
        return a.getTitle().compareTo(b.getTitle());
    }
}
