/*
 * Maps the one-column table of recent plays onto RecentPlay objects for greenDAO's generic
 * AbstractDao. The static create and drop methods run schema SQL directly on a database and must
 * run before any instance touches the table. The instance methods are callbacks the base class
 * invokes when it inserts, loads or updates rows, so the column positions they use must stay
 * matched to the CREATE statement.
 */
package com.pelnotra.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RECENT_PLAY".
 */
public class RecentPlayDao extends AbstractDao<RecentPlay, Long> {

    public static final String TABLENAME = "RECENT_PLAY";

    /**
     * Properties of entity RecentPlay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark AUDIO_ID as the primary key; the ordinal must match the
         * column position used by the bind and read methods below.
         */
        public final static Property AudioId = new Property(0, Long.class, "audioId", true, "AUDIO_ID");
    }

    public RecentPlayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUDIO_ID is an INTEGER PRIMARY KEY, so in SQLite it is the rowid itself, and a row
        // inserted without an id gets the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_PLAY\" (" + //
                "\"AUDIO_ID\" INTEGER PRIMARY KEY );"); // 0: audioId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_PLAY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RecentPlay entity) {
        stmt.clearBindings();

        Long audioId = entity.getAudioId();
        // A null id is left unbound, so SQLite chooses the key; updateKeyAfterInsert then writes
        // that key back into the entity.
        if (audioId != null) {
            stmt.bindLong(1, audioId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the same code works when this entity's columns
        // do not start at the cursor's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecentPlay readEntity(Cursor cursor, int offset) {
        RecentPlay entity = new RecentPlay( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // audioId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentPlay entity, int offset) {
        entity.setAudioId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(RecentPlay entity, long rowId) {
        entity.setAudioId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecentPlay entity) {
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
