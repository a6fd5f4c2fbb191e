/*
 * Compares two songs by singer only, for sorting Audio lists.
 */
package com.obvorio.mp3samsung.util;

import com.pelnotra.greendao.Audio;

import java.util.Comparator;

/**
 * Orders songs by singer (String.compareTo); the singers must not be null.
 */
public class SingerComparator implements Comparator<Audio> {

    @Override
    public int compare(Audio a, Audio b) {
        // compareTo is case-sensitive, so "Zed" sorts before "abba".
        return a.getSinger().compareTo(b.getSinger());
    }
}
