/*
 * Walks a file or a folder tree depth-first, keeps files whose extension is in EXTENSIONS, and
 * inserts one Audio row per new file into the greenDAO audio table from
 * AsusMusicPlayerApplication. scan is the entry point, and scanFile recurses and sums the 0 or 1
 * that addAudio returns for each file, so the result is the number of rows inserted. Each inserted
 * row gets placeholder singer and album strings, a duration read from the file's metadata and a
 * path from the resolver.
 */
package com.obvorio.mp3samsung.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.AudioInfoDao;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.io.File;
import java.util.Locale;

/**
 * Adds the audio files at a path (a file, or a folder with its subfolders) to the audio table as
 * songs of source "SrcFromFile".
 */
public class FileScanner {

    private static final String TAG = "FileScanner";
    /**
     * Extensions are compared after lower-casing, so "Song.MP3" counts as audio; any other
     * extension is ignored.
     */
    private static final String[] EXTENSIONS = {"mp3", "wav", "ogg", "m4a", "aac", "flac", "amr", "wma"};

    private final AudioPathResolver resolver = new AudioPathResolver();

    /**
     * Scans the path and returns the number of songs added; files already in the table (same
     * data path) are skipped.
     */
    public int scan(String path) {
        if (path == null) {
            return 0;
        }
        return scanFile(new File(path));
    }

    private int scanFile(File file) {
        if (file.isDirectory()) {
            int added = 0;
            // listFiles returns null for a folder that cannot be read; such a folder adds nothing
            // rather than failing the scan.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    added += scanFile(child);
                }
            }
            return added;
        }
        // Paths that are neither a folder nor a regular file, and files with other extensions, add
        // 0.
        if (file.isFile() && isAudio(file.getName())) {
            return addAudio(file);
        }
        return 0;
    }

    private boolean isAudio(String name) {
        // The extension is the part after the last dot: "a.b.flac" gives "flac", and a name with
        // no dot is never audio.
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // Locale.US keeps the lower-casing independent of the device language.
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        for (String audioExtension : EXTENSIONS) {
            if (audioExtension.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    private int addAudio(File file) {
        AudioInfoDao dao = AsusMusicPlayerApplication.getDaoSession().getAudioInfoDao();
        String dataPath = file.getAbsolutePath();
        // One count query runs per file; a path already stored, whatever its source, is not
        // inserted again, so rescanning a folder adds only new files.
        if (dao.queryBuilder().where(AudioInfoDao.Properties.DataPath.eq(dataPath)).count() > 0) {
            return 0;
        }
        Context context = AsusMusicPlayerApplication.getContext();
        String fileName = file.getName();
        Audio audio = new Audio();
        // isAudio guaranteed a dot, so the title is the name before the last one: "track.01.mp3"
        // gives "track.01".
        audio.setTitle(fileName.substring(0, fileName.lastIndexOf('.')));
        audio.setSinger(context.getString(R.string.unknow_singer));
        audio.setAlbum(context.getString(R.string.unknow_album));
        audio.setDuration(readDuration(dataPath));
        // The size in bytes is stored as a decimal string.
        audio.setSize(file.length() + "");
        audio.setDataPath(dataPath);
        audio.setFileName(fileName);
        audio.setResolvedPath(resolver.resolve(dataPath));
        audio.setSrcType("SrcFromFile");
        dao.insert(audio);
        return 1;
    }

    /** The duration in milliseconds as a decimal string, "0" when the file does not tell it. */
    private String readDuration(String dataPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(dataPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Only an all-digit value is kept, so the stored duration always parses as a whole
            // number; null or anything else falls through to "0".
            if (duration != null && duration.matches("\\d+")) {
                return duration;
            }
        } catch (RuntimeException e) {
            Log.d(TAG, "no duration for " + dataPath, e);
        } finally {
            // release has its own try so that an error there is only logged and never replaces the
            // duration already chosen.
            try {
                retriever.release();
            } catch (Exception e) {
                Log.d(TAG, "release " + dataPath, e);
            }
        }
        return "0";
    }
}
