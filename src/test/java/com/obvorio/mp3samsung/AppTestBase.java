/*
 * Base class for the app's Robolectric tests. freshStart runs before each test; subclasses then
 * add songs with song(), call startMain() to launch the main screen, and read results through db()
 * and allSongs(). Songs must be added before startMain(), because the main screen reads the media
 * store as it starts.
 */
package com.obvorio.mp3samsung;

import android.Manifest;
import android.os.Environment;

import com.obvorio.mp3samsung.activity.ActivityAudioPlay;
import com.obvorio.mp3samsung.service.AudioService;
import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.DaoSession;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part shared by the tests: the app's static state back to a fresh start, storage
 * permission granted, and a media store that the test fills before it starts the main screen.
 */
public abstract class AppTestBase {
    protected File music;

    @Before
    public void freshStart() {
        AudioService.player = null;
        AudioService.playList = new ArrayList<Audio>();
        AudioService.currentIndex = 0;
        AudioService.playMode = 1;
        MainActivity.mainHandler = null;
        MainActivity.started = false;
        MainActivity.mainPageShown = true;
        MainActivity.subListShown = false;
        ActivityAudioPlay.uiHandler = null;
        FakeMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        music = new File(Environment.getExternalStorageDirectory(), "Music");
    }

    protected String song(String title, String singer, String album) throws Exception {
        // Every song added this way lasts 180000 ms, three minutes.
        return FakeMediaStore.addSong(music, title, singer, album, 180000);
    }

    protected MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted during setup, so imports and list loads have finished
        // before the test asserts.
        ShadowLooper.idleMainLooper();
        return main;
    }

    protected DaoSession db() {
        return AsusMusicPlayerApplication.getDaoSession();
    }

    protected List<Audio> allSongs() {
        return db().getAudioInfoDao().loadAll();
    }
}
