/*
 * Meant for sorting songs into album groups in String.compareTo order, which is case-sensitive:
 * "Zed" sorts before "abba".
 */
package com.obvorio.mp3samsung.util;

import com.pelnotra.greendao.Audio;

import java.util.Comparator;

/**
 * Orders songs by album (String.compareTo); the albums must not be null.
 */
public class AlbumComparator implements Comparator<Audio> {

    @Override
    public int compare(Audio a, Audio b) {
        return a.getAlbum().compareTo(b.getAlbum());
    }
}
