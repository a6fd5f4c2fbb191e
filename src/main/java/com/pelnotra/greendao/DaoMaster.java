/*
 * Registers the four DAO classes with greenDAO's master, which keeps one DaoConfig per class in
 * daoConfigMap and hands that map to each new DaoSession. The static helpers create or drop every
 * table in one call.
 */
package com.pelnotra.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * DaoMasterOpenHelper opens the database at this version, so raising it makes that helper drop
     * and recreate every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AudioInfoDao.createTable(db, ifNotExists);
        PlayListDao.createTable(db, ifNotExists);
        PlayListAudioDao.createTable(db, ifNotExists);
        RecentPlayDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AudioInfoDao.dropTable(db, ifExists);
        PlayListDao.dropTable(db, ifExists);
        PlayListAudioDao.dropTable(db, ifExists);
        RecentPlayDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AudioInfoDao.class);
        registerDaoClass(PlayListDao.class);
        registerDaoClass(PlayListAudioDao.class);
        registerDaoClass(RecentPlayDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one cached object per key within the session, so loading the same
        // row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
