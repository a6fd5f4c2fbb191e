/*
 * Maps Audio objects to rows of the AUDIO table for greenDAO's AbstractDao. One 0 to 14 order ties
 * everything together: the Properties ordinals, the CREATE TABLE column order, the cursor offsets
 * in readEntity and, plus one, the statement indexes in bindValues. The base class calls
 * bindValues to write an entity, readEntity and readKey to read rows back, and
 * updateKeyAfterInsert to put the new key on an inserted entity. Adding or moving a column means
 * changing all of these places together.
 */
package com.pelnotra.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "AUDIO".
 */
public class AudioInfoDao extends AbstractDao<Audio, Long> {

    public static final String TABLENAME = "AUDIO";

    /**
     * Properties of entity Audio.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as the primary key. Its column is declared INTEGER PRIMARY KEY, which in SQLite
         * is the rowid itself.
         */
        public final static Property AudioId = new Property(0, Long.class, "audioId", true, "AUDIO_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Singer = new Property(2, String.class, "singer", false, "SINGER");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public final static Property Size = new Property(4, String.class, "size", false, "SIZE");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        public final static Property SongId = new Property(6, String.class, "songId", false, "SONG_ID");
        public final static Property AlbumId = new Property(7, String.class, "albumId", false, "ALBUM_ID");
        public final static Property DataPath = new Property(8, String.class, "dataPath", false, "DATA_PATH");
        public final static Property FileName = new Property(9, String.class, "fileName", false, "FILE_NAME");
        public final static Property ResolvedPath = new Property(10, String.class, "resolvedPath", false, "RESOLVED_PATH");
        public final static Property SrcType = new Property(11, String.class, "srcType", false, "SRC_TYPE");
        public final static Property CoverPath = new Property(12, String.class, "coverPath", false, "COVER_PATH");
        public final static Property Favorite = new Property(13, String.class, "favorite", false, "FAVORITE");
        /**
         * Ordinal 14 is the last column, so bindValues uses index 15 and readEntity reads offset +
         * 14.
         */
        public final static Property LrcPath = new Property(14, String.class, "lrcPath", false, "LRC_PATH");
    }

    public AudioInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, the statement fails
        // if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO\" (" + //
                "\"AUDIO_ID\" INTEGER PRIMARY KEY ," + // 0: audioId
                "\"TITLE\" TEXT," + // 1: title
                "\"SINGER\" TEXT," + // 2: singer
                "\"ALBUM\" TEXT," + // 3: album
                "\"SIZE\" TEXT," + // 4: size
                "\"DURATION\" TEXT," + // 5: duration
                "\"SONG_ID\" TEXT," + // 6: songId
                "\"ALBUM_ID\" TEXT," + // 7: albumId
                "\"DATA_PATH\" TEXT," + // 8: dataPath
                "\"FILE_NAME\" TEXT," + // 9: fileName
                "\"RESOLVED_PATH\" TEXT," + // 10: resolvedPath
                "\"SRC_TYPE\" TEXT," + // 11: srcType
                "\"COVER_PATH\" TEXT," + // 12: coverPath
                "\"FAVORITE\" TEXT," + // 13: favorite
                "\"LRC_PATH\" TEXT);"); // 14: lrcPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Audio entity) {
        // The statement is reused for each entity, so old values are cleared first. Otherwise a
        // null field here would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        Long audioId = entity.getAudioId();
        // A null audioId leaves parameter 1 as NULL, so SQLite picks a new rowid on insert; a set
        // id writes that exact key.
        if (audioId != null) {
            stmt.bindLong(1, audioId);
        }

        String title = entity.getTitle();
        if (title != null) {
            // Parameter indexes are 1-based: ordinal 1, TITLE, binds at index 2, and so on up to
            // LRC_PATH at 15.
            stmt.bindString(2, title);
        }

        String singer = entity.getSinger();
        if (singer != null) {
            stmt.bindString(3, singer);
        }

        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(4, album);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(5, size);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(6, duration);
        }

        String songId = entity.getSongId();
        if (songId != null) {
            stmt.bindString(7, songId);
        }

        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(8, albumId);
        }

        String dataPath = entity.getDataPath();
        if (dataPath != null) {
            stmt.bindString(9, dataPath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(10, fileName);
        }

        String resolvedPath = entity.getResolvedPath();
        if (resolvedPath != null) {
            stmt.bindString(11, resolvedPath);
        }

        String srcType = entity.getSrcType();
        if (srcType != null) {
            stmt.bindString(12, srcType);
        }

        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(13, coverPath);
        }

        String favorite = entity.getFavorite();
        if (favorite != null) {
            stmt.bindString(14, favorite);
        }

        String lrcPath = entity.getLrcPath();
        if (lrcPath != null) {
            stmt.bindString(15, lrcPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is its first
        // column. isNull is checked first because getLong on NULL does not give null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Audio readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL stays null instead of becoming 0 or
        // another default. The arguments follow the constructor's column order.
        Audio entity = new Audio( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // audioId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // singer
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // album
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // size
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // songId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // albumId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dataPath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // resolvedPath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // srcType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // coverPath
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // favorite
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // lrcPath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Audio entity, int offset) {
        // Overwrites all 15 stored fields, writing null where the column is NULL; count is left as
        // it was.
        entity.setAudioId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSinger(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSongId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAlbumId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDataPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResolvedPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSrcType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCoverPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFavorite(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLrcPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * Called after an insert with the row id SQLite returned.
     */
    @Override
    protected Long updateKeyAfterInsert(Audio entity, long rowId) {
        // Because AUDIO_ID is the rowid, the row id from the insert is the key itself.
        entity.setAudioId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Audio entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getAudioId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
