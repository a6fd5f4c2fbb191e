/*
 * Holds all playback state in static fields: one MediaPlayer created on first use, the queue, the
 * current index and the play mode. play loads and starts a song synchronously, then tells the main
 * screen, the now-playing screen and the notification. step picks the next index from playMode and
 * calls play. togglePlay pauses, resumes, or falls back to play. The completion listener moves to
 * the next song by calling playNext with the kept application context.
 */
package com.obvorio.mp3samsung.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.obvorio.mp3samsung.MainActivity;
import com.obvorio.mp3samsung.activity.ActivityAudioPlay;
import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.RecentPlay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays the songs of playList. The screens call the static members; the started service gives
 * them the application context for songs that start on their own (on completion).
 */
public class AudioService extends Service {

    private static final String TAG = "AudioService";

    public static MediaPlayer player;
    public static List<Audio> playList = new ArrayList<Audio>();
    public static int currentIndex;
    /** 1 list, 2 single song, 3 shuffle */
    public static int playMode = 1;

    /** Application context kept from the service or the last play call, used on completion and for the notification. */
    private static Context appContext;
    /** True while the player holds a prepared song that start() can resume. */
    private static boolean prepared;
    private static final Random random = new Random();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates the player on first use and registers the completion listener only then; later calls
     * return the same instance.
     */
    private static MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // With no context kept, a finished song simply stops.
                    if (appContext != null) {
                        playNext(appContext);
                    }
                }
            });
        }
        return player;
    }

    /**
     * Plays playList.get(index): the file is played, its RecentPlay row written, the mini player
     * and the now-playing screen told (what 1) and the notification updated. An index outside the
     * list does nothing; a file that cannot be played is logged and leaves the player stopped.
     */
    public static void play(Context context, int index) {
        if (playList == null || index < 0 || index >= playList.size()) {
            return;
        }
        // Kept on every call, so completion and refreshLockScreen have a context even if the
        // service was never started.
        appContext = context.getApplicationContext();
        currentIndex = index;
        Audio audio = playList.get(index);
        MediaPlayer mediaPlayer = getPlayer();
        // Cleared before anything can fail, so togglePlay will not resume an old song after a load
        // fails.
        prepared = false;
        if (audio.getDataPath() == null) {
            Log.e(TAG, "no file for " + audio.getTitle());
            return;
        }
        try {
            // reset returns the player to idle, which setDataSource needs; prepare blocks the
            // calling thread until the file is ready.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audio.getDataPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            prepared = true;
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log.e(TAG, "cannot play " + audio.getDataPath(), e);
            return;
        }

        // Reached only after a successful start, so files that fail to play are never recorded as
        // recent plays.
        if (audio.getAudioId() != null && AsusMusicPlayerApplication.getDaoSession() != null) {
            AsusMusicPlayerApplication.getDaoSession().getRecentPlayDao().insertOrReplace(new RecentPlay(audio.getAudioId()));
        }
        if (MainActivity.mainHandler != null) {
            MainActivity.mainHandler.sendEmptyMessage(1);
        }
        if (ActivityAudioPlay.uiHandler != null) {
            ActivityAudioPlay.uiHandler.sendEmptyMessage(1);
        }
        NotificationService.showNowPlaying(appContext);
    }

    /** Next song by playMode: 1 the next in the list (after the last comes the first), 2 the same song, 3 a random one. */
    public static void playNext(Context context) {
        step(context, 1);
    }

    /** Previous song by playMode: 1 the one before in the list (before the first comes the last), 2 the same song, 3 a random one. */
    public static void playPrevious(Context context) {
        step(context, -1);
    }

    private static void step(Context context, int direction) {
        if (playList == null || playList.isEmpty()) {
            return;
        }
        int index;
        // Mode 2 repeats the current index, and mode 3 may pick the current song again. Any other
        // value, including 1, moves by direction.
        if (playMode == 2) {
            index = currentIndex;
        } else if (playMode == 3) {
            index = random.nextInt(playList.size());
        } else {
            index = currentIndex + direction;
        }
        // Wraps around: with 5 songs, index -1 becomes 4 and index 5 becomes 0. A random pick is
        // already in range.
        if (index < 0) {
            index = playList.size() - 1;
        } else if (index >= playList.size()) {
            index = 0;
        }
        play(context, index);
    }

    /**
     * Pauses a playing song, resumes a paused one, or plays currentIndex when no song is loaded;
     * then tells the now-playing screen (what 1).
     */
    public static void togglePlay(Context context) {
        if (player != null && player.isPlaying()) {
            player.pause();
        } else if (player != null && prepared) {
            player.start();
        } else {
            // If currentIndex points past a list that has shrunk, playback starts from the first
            // song; play returns early on an empty list.
            play(context, currentIndex < playList.size() ? currentIndex : 0);
            return;
        }
        // Sent after a pause or resume so the screen switches its play icon; play sends its own
        // message.
        if (ActivityAudioPlay.uiHandler != null) {
            ActivityAudioPlay.uiHandler.sendEmptyMessage(1);
        }
    }

    /** Posts the notification again so it takes the current "lock_screen" preference. */
    public static void refreshLockScreen() {
        if (appContext != null) {
            NotificationService.showNowPlaying(appContext);
        }
    }
}
