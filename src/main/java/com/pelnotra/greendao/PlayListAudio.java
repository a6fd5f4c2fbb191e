/*
 * Plain data holder for one PLAY_LIST_AUDIO row, which links an Audio key to a PlayList key;
 * PlayListAudioDao reads and writes it.
 */
package com.pelnotra.greendao;

/**
 * One song in one playlist.
 */
public class PlayListAudio {

    private Long id;
    private Long audioId;
    private Long playListId;

    public PlayListAudio() {
    }

    public PlayListAudio(Long id, Long audioId, Long playListId) {
        this.id = id;
        this.audioId = audioId;
        this.playListId = playListId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAudioId() {
        return audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public Long getPlayListId() {
        return playListId;
    }

    public void setPlayListId(Long playListId) {
        this.playListId = playListId;
    }

    /**
     * Copies only the key at call time. A null audio, or one not yet inserted, leaves audioId
     * null, and a later change to the audio is not seen.
     */
    public void setAudio(Audio audio) {
        audioId = audio == null ? null : audio.getAudioId();
    }

    public void setPlayList(PlayList playList) {
        playListId = playList == null ? null : playList.getId();
    }

}
