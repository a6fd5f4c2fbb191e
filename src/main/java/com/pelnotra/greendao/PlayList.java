/*
 * Plain data holder for one PLAY_LIST row, read and written by PlayListDao. audioCount is its own
 * stored column, and nothing here recomputes it from the PlayListAudio rows.
 */
package com.pelnotra.greendao;

/**
 * A named playlist; its songs are the PlayListAudio rows with its id.
 */
public class PlayList {

    /**
     * Null until insert, when PlayListDao writes the row id here.
     */
    private Long id;
    private String name;
    private Long audioCount;

    public PlayList() {
    }

    public PlayList(Long id, String name, Long audioCount) {
        this.id = id;
        this.name = name;
        this.audioCount = audioCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(Long audioCount) {
        this.audioCount = audioCount;
    }

}
