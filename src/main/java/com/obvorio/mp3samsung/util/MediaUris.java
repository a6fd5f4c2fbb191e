/*
 * Static helpers used by the song lists: time formatting, album art from the media store, setting
 * a file as a system sound, and two passes over Audio lists, one dropping repeated ids and one
 * reloading rows from the greenDAO audio table. None of them keeps state. The media store helpers
 * go through the given context's ContentResolver and report failures by log or toast instead of
 * throwing.
 */
package com.obvorio.mp3samsung.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.AudioInfoDao;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Media store URIs and small helpers on songs.
 */
public class MediaUris {

    private static final String TAG = "MediaUris";

    /** Album art of the media store; append an album id. */
    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    /**
     * Milliseconds as minutes:seconds, seconds in two digits, e.g. 65000 gives "1:05".
     */
    public static String formatTime(Long ms) {
        // Integer division drops the leftover milliseconds, and minutes are not wrapped into
        // hours: 3599999 gives "59:59" and 3600000 gives "60:00".
        long totalSeconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * The album art of the song as a Bitmap, or null when there is none or it cannot be read. The
     * song id and the two flags are not used: the art is the album's.
     */
    public static Bitmap getArtwork(Context context, long songId, long albumId, boolean allowDefault, boolean small) {
        Uri uri = ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
        // try-with-resources closes the stream whether decoding works or not; any failure, such as
        // no art for that album id, is logged and becomes null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.d(TAG, "no artwork for " + uri, e);
            return null;
        }
    }

    /**
     * Makes the file the default sound of the given RingtoneManager type (TYPE_RINGTONE 1,
     * TYPE_NOTIFICATION 2, TYPE_ALARM 4). The file's media store row is looked up by its path, or
     * inserted when missing.
     */
    public static void setAsRingtone(String path, int type, Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            // Looks for an existing media store row whose DATA column equals the path exactly; the
            // first match's _ID becomes the content URI.
            Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID},
                    MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                }
                cursor.close();
            }
            if (uri == null) {
                // With no row found, a minimal row holding only the path, with the file name as
                // title, is inserted, and the URI the insert returns is used.
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, path);
                values.put(MediaStore.MediaColumns.TITLE, new File(path).getName());
                uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            }
            // insert can return null, in which case nothing is set and the failure toast is shown.
            if (uri == null) {
                Toast.makeText(context, R.string.set_sound_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
            Toast.makeText(context, R.string.set_sound_done, Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot set " + path + " as sound " + type, e);
            Toast.makeText(context, R.string.set_sound_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new list with the first entry of each audio id, in the given order. Entries without an id
     * are all kept.
     */
    public static List<Audio> removeDuplicates(List<Audio> audios) {
        List<Audio> result = new ArrayList<Audio>();
        Set<Long> seen = new HashSet<Long>();
        for (Audio audio : audios) {
            // HashSet.add returns false for an id already seen, so ids [5, null, 5, 7, null] give
            // [5, null, 7, null].
            if (audio.getAudioId() == null || seen.add(audio.getAudioId())) {
                result.add(audio);
            }
        }
        return result;
    }

    /**
     * Reloads each song's fields from the audio table, dropping changes made only in memory
     * (e.g. the "unknown" names the sort dialog fills in).
     */
    public static void updateAudios(List<Audio> audios) {
        AudioInfoDao dao = AsusMusicPlayerApplication.getDaoSession().getAudioInfoDao();
        for (Audio audio : audios) {
            // refresh needs a primary key, so entries without an id are left as they are.
            if (audio.getAudioId() != null) {
                dao.refresh(audio);
            }
        }
    }
}
