/*
 * Plays songs from the all-songs list and checks the playback state that AudioService keeps in
 * static fields: the current index, the player's data source, and whether it plays.
 * playFromAllSongs adds Alpha, Beta and Gamma, keeps their paths by index, opens the full list and
 * clicks a row. The tests then press the mini player's buttons, fire the player's completion
 * listener, set playMode directly and check the notification.
 */
package com.obvorio.mp3samsung;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.obvorio.mp3samsung.activity.ActivityAudioPlay;
import com.obvorio.mp3samsung.activity.SettingActivity;
import com.obvorio.mp3samsung.service.AudioService;
import com.samsungmusicstyle.samsunga7mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends AppTestBase {

    private String[] paths;

    private MainActivity playFromAllSongs(int row) throws Exception {
        // Songs are added in this order, so list row, queue index and paths index agree: row 1 is
        // Beta.
        paths = new String[]{song("Alpha", "Ann", "One"), song("Beta", "Bob", "Two"), song("Gamma", "Cid", "Three")};
        MainActivity main = startMain();
        main.findViewById(R.id.ll_all_audio).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) main.findViewById(R.id.lv_audio_list);
        list.performItemClick(list.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Checks the index, the MediaPlayer's data source against the stored path, and that it is
     * playing, so a matching index with the wrong file still fails.
     */
    private void assertPlaying(int index) {
        assertEquals(index, AudioService.currentIndex);
        assertEquals(DataSource.toDataSource(paths[index]), shadowOf(AudioService.player).getDataSource());
        assertTrue(AudioService.player.isPlaying());
    }

    private void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRowPlaysAndTheMiniPlayerShowsAndSteersIt() throws Exception {
        MainActivity main = playFromAllSongs(1);
        assertPlaying(1);
        TextView title = (TextView) main.findViewById(R.id.tv_play_small_title);
        assertEquals("Beta", title.getText().toString());
        assertEquals("Bob", ((TextView) main.findViewById(R.id.tv_play_small_singer)).getText().toString());

        click(main, R.id.btn_play_down);
        assertPlaying(2);
        assertEquals("Gamma", title.getText().toString());
        click(main, R.id.btn_paly_up);
        click(main, R.id.btn_paly_up);
        assertPlaying(0);
        click(main, R.id.btn_play);
        assertFalse(AudioService.player.isPlaying());
        click(main, R.id.btn_play);
        assertPlaying(0);
    }

    @Test
    public void modesPickNextPreviousAndTheSongAfterCompletionAndRecentPlaysKeepOneRowASong() throws Exception {
        MainActivity main = playFromAllSongs(2);
        // Mode 1, set before each test, wraps around: next from 2 gives 0, previous from 0 gives
        // 2, and completion moves to the next song.
        click(main, R.id.btn_play_down);
        assertPlaying(0);
        click(main, R.id.btn_paly_up);
        assertPlaying(2);
        shadowOf(AudioService.player).invokeCompletionListener();
        assertPlaying(0);

        // Mode 2 keeps the same song for next, previous and completion.
        AudioService.playMode = 2;
        click(main, R.id.btn_play_down);
        assertPlaying(0);
        click(main, R.id.btn_paly_up);
        assertPlaying(0);
        shadowOf(AudioService.player).invokeCompletionListener();
        assertPlaying(0);
        // Only songs 0 and 2 were played, each several times, yet the recent table holds two rows
        // because the song id is the key.
        assertEquals(2, db().getRecentPlayDao().count());

        AudioService.playMode = 3;
        Set<String> steps = new HashSet<>();
        // Each step records its kind (0 next, 1 previous, 2 completion) and the index change mod
        // 3, with 3 added to keep it non-negative; going from 2 to 0 gives (0 - 2 + 3) % 3 = 1.
        for (int i = 0; i < 180; i++) {
            int before = AudioService.currentIndex;
            if (i % 3 == 2) {
                shadowOf(AudioService.player).invokeCompletionListener();
            } else {
                click(main, i % 3 == 0 ? R.id.btn_play_down : R.id.btn_paly_up);
            }
            steps.add(i % 3 + ":" + (AudioService.currentIndex - before + 3) % 3);
        }
        // Nine pairs means that each kind of step at some point stayed, moved one and moved two,
        // so mode 3 follows no fixed order; 60 tries per kind make a miss very unlikely.
        assertEquals(9, steps.size());
        assertTrue(AudioService.player.isPlaying());
    }

    @Test
    public void theNotificationShowsTheSongOpensNowPlayingAndFollowsTheLockScreenSetting() throws Exception {
        MainActivity main = playFromAllSongs(1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Beta", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Bob", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(ActivityAudioPlay.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // While playing, the notification is hidden on the lock screen by default.
        assertEquals(Notification.VISIBILITY_SECRET, notification.visibility);

        click(main, R.id.ll_top_tools_right);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Ticking the lock-screen box replaces the one notification with a public one rather than
        // adding a second.
        settings.findViewById(R.id.cb_lock_screen).performClick();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals(Notification.VISIBILITY_PUBLIC, shadowOf(manager).getAllNotifications().get(0).visibility);
    }
}
