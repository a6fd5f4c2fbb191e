/*
 * Maps PlayListAudio objects to the PLAY_LIST_AUDIO table for greenDAO, in column order _id,
 * AUDIO_ID, PLAY_LIST_ID. The Properties ordinals, the cursor offsets and the bind indexes minus
 * one all follow that order. The link columns are plain INTEGER, and nothing in the table ties
 * them to existing AUDIO or PLAY_LIST rows.
 */
package com.pelnotra.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PLAY_LIST_AUDIO".
 */
public class PlayListAudioDao extends AbstractDao<PlayListAudio, Long> {

    public static final String TABLENAME = "PLAY_LIST_AUDIO";

    /**
     * Properties of entity PlayListAudio.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is INTEGER PRIMARY KEY, which is the SQLite rowid itself.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AudioId = new Property(1, Long.class, "audioId", false, "AUDIO_ID");
        public final static Property PlayListId = new Property(2, Long.class, "playListId", false, "PLAY_LIST_ID");
    }

    public PlayListAudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST_AUDIO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AUDIO_ID\" INTEGER," + // 1: audioId
                "\"PLAY_LIST_ID\" INTEGER);"); // 2: playListId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST_AUDIO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayListAudio entity) {
        // Cleared first because the statement is reused, so a null field is written as NULL and
        // not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id. It stays unbound when id is null, so SQLite assigns a new rowid on
            // insert.
            stmt.bindLong(1, id);
        }

        Long audioId = entity.getAudioId();
        if (audioId != null) {
            // Ordinal 1 binds at index 2, since parameters are 1-based.
            stmt.bindLong(2, audioId);
        }

        Long playListId = entity.getPlayListId();
        if (playListId != null) {
            stmt.bindLong(3, playListId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, starting at offset; NULL gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayListAudio readEntity(Cursor cursor, int offset) {
        // isNull is checked first, so a NULL link stays null instead of reading as a number.
        PlayListAudio entity = new PlayListAudio( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // audioId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // playListId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayListAudio entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPlayListId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(PlayListAudio entity, long rowId) {
        // The inserted row id is the _id key itself, so it is written straight back.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayListAudio entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
