/*
 * Maps PlayList objects to the PLAY_LIST table for greenDAO, in column order _id, NAME,
 * AUDIO_COUNT. The Properties ordinals, the cursor offsets and the bind indexes minus one all
 * follow that order, so a new column must go in the same place in each. AUDIO_COUNT is an ordinary
 * stored column, read and written like NAME.
 */
package com.pelnotra.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PLAY_LIST".
 */
public class PlayListDao extends AbstractDao<PlayList, Long> {

    public static final String TABLENAME = "PLAY_LIST";

    /**
     * Properties of entity PlayList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is INTEGER PRIMARY KEY, so it is the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AudioCount = new Property(2, Long.class, "audioCount", false, "AUDIO_COUNT");
    }

    public PlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if PLAY_LIST already exists, which is what
        // onCreate expects on a fresh database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"AUDIO_COUNT\" INTEGER);"); // 2: audioCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PlayList entity) {
        // Cleared first because the statement is reused, so a null name or count is written as
        // NULL rather than the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, so SQLite chooses a new rowid on insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long audioCount = entity.getAudioCount();
        if (audioCount != null) {
            // AudioCount has ordinal 2 and binds at index 3.
            stmt.bindLong(3, audioCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayList readEntity(Cursor cursor, int offset) {
        // NULL columns come back as null, not as an empty name or a count of 0.
        PlayList entity = new PlayList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // audioCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayList entity, int offset) {
        // Overwrites every field of the given object from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAudioCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(PlayList entity, long rowId) {
        // The insert's row id is the _id key; it is written back so the object can be updated or
        // linked by id afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayList entity) {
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
