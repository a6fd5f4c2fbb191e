/*
 * Holds a single nullable Long id with a getter and setter; the table mapper reads and writes it,
 * and a null id leaves the choice of key to the database on insert.
 */
package com.pelnotra.greendao;

/**
 * Marks a song as recently played; the song's id is the key, so a song has at most one row.
 */
public class RecentPlay {

    private Long audioId;

    public RecentPlay() {
    }

    public RecentPlay(Long audioId) {
        this.audioId = audioId;
    }

    public Long getAudioId() {
        return audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

}
