/*
 * Robolectric tests for the per-song actions in list rows: the more menu (ringtone, queue, remove,
 * delete) and the add dialog (playlist, favourites, new playlist). Each test seeds songs, opens a
 * list from the main screen, and clicks buttons inside row views and the dialogs they open.
 * Results are checked in the greenDAO tables and in AudioService's static player, playList and
 * currentIndex. Playlist id 0 already exists when the tests start, and rows are added to it
 * directly or through the dialog.
 */
package com.obvorio.mp3samsung;

import android.Manifest;
import android.app.Dialog;
import android.media.RingtoneManager;
import android.widget.EditText;
import android.widget.ListView;

import com.obvorio.mp3samsung.service.AudioService;
import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.AudioInfoDao;
import com.pelnotra.greendao.PlayList;
import com.pelnotra.greendao.PlayListAudio;
import com.pelnotra.greendao.RecentPlay;
import com.samsungmusicstyle.samsunga7mp3.R;

import de.greenrobot.dao.Property;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongMenuTest extends AppTestBase {

    /**
     * Clicks a main-screen entry and idles the looper so the new fragment is attached before its
     * lv_audio_list is looked up.
     */
    private ListView open(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        ShadowLooper.idleMainLooper();
        return (ListView) main.findViewById(R.id.lv_audio_list);
    }

    /**
     * Returns the newest dialog. That is the one this button opened only if the click actually
     * showed a dialog.
     */
    private Dialog click(ListView list, int row, int button) {
        list.getChildAt(row).findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void tap(ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Asserts that playback is running, then returns the title at currentIndex in the service's
     * static queue.
     */
    private String playing() {
        assertTrue(AudioService.player.isPlaying());
        return AudioService.playList.get(AudioService.currentIndex).getTitle();
    }

    /**
     * Counts stored audio rows whose property equals the value. Favorite is stored as the strings
     * "0" and "1".
     */
    private long stored(Property property, String value) {
        return db().getAudioInfoDao().queryBuilder().where(property.eq(value)).count();
    }

    @Test
    public void ringtoneAsksForWriteSettingsThenSetsTheNotificationSound() throws Exception {
        song("Alpha", "Ann", "One");
        MainActivity main = startMain();
        ListView list = open(main, R.id.ll_all_audio);

        // Without WRITE_SETTINGS, the first try only requests the permission and leaves the
        // default notification sound unset.
        click(list, 0, R.id.ll_more).findViewById(R.id.ll_set_ringtone).performClick();
        assertEquals(Manifest.permission.WRITE_SETTINGS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_NOTIFICATION));

        // Once the permission is granted, the same action sets the notification sound to the
        // song's media content URI, id 1 for the only song.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        click(list, 0, R.id.ll_more).findViewById(R.id.ll_set_ringtone).performClick();
        assertEquals("content://media/external/audio/media/1",
                RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_NOTIFICATION).toString());
    }

    @Test
    public void addToQueueAddsTheSongOnce() throws Exception {
        song("Alpha", "Ann", "One");
        song("Beta", "Bob", "Two");
        ListView list = open(startMain(), R.id.ll_all_audio);

        // Adding the same song twice to an empty queue leaves a single entry.
        click(list, 1, R.id.ll_more).findViewById(R.id.ll_add).performClick();
        click(list, 1, R.id.ll_more).findViewById(R.id.ll_add).performClick();
        assertEquals(1, AudioService.playList.size());
        assertEquals("Beta", AudioService.playList.get(0).getTitle());

        // Tapping row 0 starts playback, which changes the queue. After Beta is added again the
        // queue holds two songs, and the list still shows both rows.
        tap(list, 0);
        click(list, 1, R.id.ll_more).findViewById(R.id.ll_add).performClick();
        assertEquals(2, AudioService.playList.size());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void removeTakesTheSongOffTheFavouritesAndOffThePlaylist() throws Exception {
        song("Alpha", "Ann", "One");
        song("Beta", "Bob", "Two");
        MainActivity main = startMain();
        List<Audio> songs = allSongs();
        // Both songs are marked favourite and Alpha is also linked to playlist 0, so removal can
        // be checked from both lists.
        for (Audio song : songs) {
            song.setFavorite("1");
        }
        db().getAudioInfoDao().updateInTx(songs);
        Audio audio = songs.get(0);
        db().getPlayListAudioDao().insert(new PlayListAudio(null, audio.getAudioId(), 0L));

        ListView list = open(main, R.id.ll_my_favorite);
        // Remove in favourites resets one row's Favorite to "0" and drops it from the list.
        // Tapping the remaining row plays Beta, so playback uses the updated list.
        click(list, 0, R.id.ll_more).findViewById(R.id.ll_remove).performClick();
        assertEquals(1, stored(AudioInfoDao.Properties.Favorite, "0"));
        assertEquals(1, list.getAdapter().getCount());
        tap(list, 0);
        assertEquals("Beta", playing());

        // The top-left button opens the playlists, and row 0 is playlist 0 holding Alpha. Removing
        // there deletes only the link row, so both songs stay stored.
        main.findViewById(R.id.ll_top_tools_left).performClick();
        ShadowLooper.idleMainLooper();
        ListView playlists = (ListView) main.findViewById(R.id.lv_playlist);
        playlists.performItemClick(playlists.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        list = (ListView) main.findViewById(R.id.lv_audio_list);
        assertEquals(1, list.getAdapter().getCount());
        click(list, 0, R.id.ll_more).findViewById(R.id.ll_remove).performClick();
        assertEquals(0, db().getPlayListAudioDao().count());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(2, allSongs().size());
    }

    @Test
    public void deleteRemovesTheFileAndItsRows() throws Exception {
        String path = song("Alpha", "Ann", "One");
        song("Beta", "Bob", "Two");
        MainActivity main = startMain();
        Long id = allSongs().get(0).getAudioId();
        db().getRecentPlayDao().insert(new RecentPlay(id));
        db().getPlayListAudioDao().insert(new PlayListAudio(null, id, 0L));
        ListView list = open(main, R.id.ll_all_audio);

        // Delete asks for confirmation, and btnSave confirms it. The file, its audio row, its
        // recent-play row and its playlist link must all be gone afterwards.
        click(list, 0, R.id.ll_more).findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        assertFalse(new File(path).exists());
        assertEquals(1, allSongs().size());
        assertEquals("Beta", allSongs().get(0).getTitle());
        assertEquals(0, db().getRecentPlayDao().count());
        assertEquals(0, db().getPlayListAudioDao().count());
        assertEquals(1, list.getAdapter().getCount());
        tap(list, 0);
        assertEquals("Beta", playing());
    }

    @Test
    public void addToPlaylistOnlyOnceAndToFavourites() throws Exception {
        song("Alpha", "Ann", "One");
        ListView list = open(startMain(), R.id.ll_all_audio);

        for (int i = 0; i < 2; i++) {
            // Position 0 is playlist 0. Choosing it twice still leaves one link row, so a song is
            // linked to a playlist at most once.
            ListView lists = (ListView) click(list, 0, R.id.ll_add).findViewById(R.id.lv_add_playlist);
            lists.performItemClick(null, 0, 0);
        }
        List<PlayListAudio> rows = db().getPlayListAudioDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(Long.valueOf(0), rows.get(0).getPlayListId());

        Dialog dialog = click(list, 0, R.id.ll_add);
        // Adding to favourites sets Favorite to "1" and closes the dialog.
        dialog.findViewById(R.id.ll_add_to_favorite).performClick();
        assertEquals(1, stored(AudioInfoDao.Properties.Favorite, "1"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLastRowOfTheAddDialogCreatesANewPlaylist() throws Exception {
        song("Alpha", "Ann", "One");
        ListView list = open(startMain(), R.id.ll_all_audio);
        // The name is saved first to show that creating a playlist leaves playlist 0 unchanged.
        String defaultName = db().getPlayListDao().load(0L).getName();

        ListView lists = (ListView) click(list, 0, R.id.ll_add).findViewById(R.id.lv_add_playlist);
        // With one playlist, position 1 is the last row. Instead of adding the song, it opens the
        // dialog that names a new playlist.
        lists.performItemClick(null, 1, 1);
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.etFileName)).setText("Road trip");
        create.findViewById(R.id.btnSave).performClick();

        List<PlayList> stored = db().getPlayListDao().loadAll();
        assertEquals(2, stored.size());
        assertEquals(defaultName, db().getPlayListDao().load(0L).getName());
        assertEquals("Road trip", stored.get(1).getName());
        assertFalse(create.isShowing());
    }
}
