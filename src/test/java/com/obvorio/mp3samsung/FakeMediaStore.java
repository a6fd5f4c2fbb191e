/*
 * Stands in for the device media store under Robolectric. install() clears the shared rows and
 * registers this provider under authority media. addSong() then writes a small file, registers it
 * as playable and appends a row, and query() hands those rows to the app. Because rows is static,
 * install() must run before each test adds its songs.
 */
package com.obvorio.mp3samsung;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part under Robolectric: the device's media store (authority "media") with the songs a
 * test or the start puts in it, their files in storage, and each file registered with Robolectric's
 * MediaPlayer.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * The order of COLUMNS fixes each row's slots: index 4 is size, 5 is duration and 6 the file
     * path, which tests overwrite in place to craft rows.
     */
    static final String[] COLUMNS = {Media._ID, Media.TITLE, Media.ARTIST, Media.ALBUM, Media.SIZE,
            Media.DURATION, Media.DATA, Media.DISPLAY_NAME, Media.ALBUM_ID};
    static final List<Object[]> rows = new ArrayList<>();

    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Adds a song of the given length with a file under dir, and returns its path. */
    public static String addSong(File dir, String title, String artist, String album, long durationMs) throws IOException {
        dir.mkdirs();
        File file = new File(dir, title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every file is 2048 zero bytes, so its size column is 2048.
            out.write(new byte[2048]);
        }
        registerPlayable(file.getPath(), (int) durationMs);
        // Ids start at 1 and follow insertion order: the third song gets id 3 and album id 103.
        long id = rows.size() + 1;
        rows.add(new Object[]{id, title, artist, album, file.length(), durationMs, file.getPath(), file.getName(), 100 + id});
        return file.getPath();
    }

    public static void registerPlayable(String path, int durationMs) {
        // Gives Robolectric's MediaPlayer a duration for this path, so the app can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : rows) {
            // Projection, selection text and sort order are ignored; only the first selection
            // argument counts, matched against the file path, and with no arguments every row is
            // returned.
            if (selectionArgs == null || selectionArgs.length == 0 || String.valueOf(row[6]).equals(selectionArgs[0])) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored; every insert reports id 1000.
        return ContentUris.withAppendedId(uri, 1000);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
