/*
 * Sets up process-wide state when the app process starts. onCreate stores the application context,
 * initializes the Fresco image pipeline, then opens the greenDAO database and builds one
 * DaoSession that other code reaches through the static getters. On the first run, tracked by a
 * boolean preference, it inserts a default playlist. The static fields are set only inside
 * onCreate, so getDaoSession and getContext return null before it has run.
 */
package com.obvorio.mp3samsung;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelnotra.greendao.DaoMaster;
import com.pelnotra.greendao.DaoMasterOpenHelper;
import com.pelnotra.greendao.DaoSession;
import com.pelnotra.greendao.PlayList;
import com.obvorio.mp3samsung.util.PreferenceHelper;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.ArrayList;

/**
 * Application for music player to init data
 * 
 */
public class AsusMusicPlayerApplication extends Application {
	/**
	 * Static so any class can reach the session and context through the getters without holding
	 * the Application; they keep their values for the life of the process.
	 */
	private static DaoMaster daoMaster;
	private static DaoSession daoSession;
	private static SQLiteDatabase database;
	private static Context context;
	ArrayList<String> stringList = new ArrayList<>();
	private boolean isFirstRun;

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Captured before the database work, so getContext already returns a value by the time
		// onCreate finishes.
		context = getApplicationContext();
		Fresco.initialize(this);
		initDatabase();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * init the greendao data
	 */
	private void initDatabase() {
		// get a writable database
		DaoMasterOpenHelper helper = new DaoMasterOpenHelper(this, "notes-db", null);
		database = helper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
		// A missing key defaults to true, so a fresh install takes the first-run branch.
		isFirstRun = PreferenceHelper.getInstance(getApplicationContext()).sharedPreferences.getBoolean("isfrist", true);
		if (isFirstRun) {
			PlayList defaultList = new PlayList();
			defaultList.setName(getApplicationContext().getResources().getString(R.string.default_list));
			// The fixed id 0 combined with insertOrReplace means running this branch again
			// overwrites the same row rather than adding a second default list.
			defaultList.setId(0L);
			daoSession.getPlayListDao().insertOrReplace(defaultList);
		}
		// Written on every start, not only the first, so every later launch reads false and skips
		// the insert.
		PreferenceHelper.getInstance(getApplicationContext()).put("isfrist", false);
	}

	public static DaoSession getDaoSession() {
		return daoSession;
	}

	public static Context getContext() {
		return context;
	}

}
