/*
 * Connects Android's SQLiteOpenHelper to DaoMaster: the platform calls onCreate on a new database
 * and onUpgrade when the stored version is below SCHEMA_VERSION.
 */
package com.pelnotra.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database at DaoMaster.SCHEMA_VERSION. An upgrade drops all tables and creates
 * them again, so the stored data is lost.
 */
public class DaoMasterOpenHelper extends SQLiteOpenHelper {

    public DaoMasterOpenHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // ifExists is true so that a table absent from the old database does not make the drop
        // fail.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }

}
