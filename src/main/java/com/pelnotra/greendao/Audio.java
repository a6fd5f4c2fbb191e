/*
 * Plain data holder for one AUDIO row, plus a count used only when rows are grouped. AudioInfoDao
 * reads and writes it through its getters, setters and full constructor. Values that look numeric,
 * such as size, duration and the ids other than audioId, are kept as strings and stored as TEXT.
 */
package com.pelnotra.greendao;

/**
 * A song. Every field except count is a column of the AUDIO table.
 */
public class Audio {

    /**
     * Primary key; null until the row is inserted, when AudioInfoDao.updateKeyAfterInsert writes
     * the new row id here.
     */
    private Long audioId;
    private String title;
    private String singer;
    private String album;
    /**
     * Stored as TEXT, so callers must convert it for arithmetic, and SQL compares it as text,
     * where "9" sorts after "10".
     */
    private String size;
    private String duration;
    private String songId;
    private String albumId;
    private String dataPath;
    private String fileName;
    private String resolvedPath;
    private String srcType;
    private String coverPath;
    private String favorite;
    private String lrcPath;

    // Not stored: the number of songs a singer or album row stands for.
    private String count;

    /**
     * Leaves every field null, audioId included, so an insert lets the database choose the key.
     */
    public Audio() {
    }

    /**
     * The parameter order is the column order 0 to 14 that AudioInfoDao.readEntity passes in.
     * count is not a parameter, so it stays null for rows built this way.
     */
    public Audio(Long audioId, String title, String singer, String album, String size, String duration, String songId, String albumId, String dataPath, String fileName, String resolvedPath, String srcType, String coverPath, String favorite, String lrcPath) {
        this.audioId = audioId;
        this.title = title;
        this.singer = singer;
        this.album = album;
        this.size = size;
        this.duration = duration;
        this.songId = songId;
        this.albumId = albumId;
        this.dataPath = dataPath;
        this.fileName = fileName;
        this.resolvedPath = resolvedPath;
        this.srcType = srcType;
        this.coverPath = coverPath;
        this.favorite = favorite;
        this.lrcPath = lrcPath;
    }

    public Long getAudioId() {
        return audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getResolvedPath() {
        return resolvedPath;
    }

    public void setResolvedPath(String resolvedPath) {
        this.resolvedPath = resolvedPath;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getLrcPath() {
        return lrcPath;
    }

    public void setLrcPath(String lrcPath) {
        this.lrcPath = lrcPath;
    }

    /**
     * A new entity read from the table has null here; readEntity into an existing entity leaves it
     * unchanged.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
