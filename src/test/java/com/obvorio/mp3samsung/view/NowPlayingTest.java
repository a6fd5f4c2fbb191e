/*
 * Robolectric tests of the now-playing screen, ActivityAudioPlay, and of LrcView's lyrics parsing.
 * Most tests pass three titles to song(), open the main screen, play the first row of the
 * all-songs list, and build the play screen from the intent the main screen fired. Assertions then
 * read AudioService's static player, playMode, currentIndex and playList, the greenDAO audio
 * table, and the views. The main looper is idled after each click so that posted UI work lands
 * before it is checked. The parser test builds an LrcView on its own and opens no activity.
 */
package com.obvorio.mp3samsung.view;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvorio.mp3samsung.AppTestBase;
import com.obvorio.mp3samsung.MainActivity;
import com.obvorio.mp3samsung.activity.ActivityAudioPlay;
import com.obvorio.mp3samsung.service.AudioService;
import com.pelnotra.greendao.AudioInfoDao;
import com.samsungmusicstyle.samsunga7mp3.R;

import de.greenrobot.dao.Property;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest extends AppTestBase {
    /**
     * Stays null in the parser test, which never opens the play screen; closeNowPlaying checks for
     * that.
     */
    private ActivityController<ActivityAudioPlay> controller;
    private ActivityAudioPlay play;
    /**
     * Kept after setup so the queue-deletion test can show that the library list is left
     * untouched.
     */
    private ListView allSongs;

    /**
     * The steps must run in this order: open all songs, drain what that click posted, start row 0
     * (Alpha), then press the go-to-play button, which fires the intent read below.
     */
    private void playFirstSongAndOpenNowPlaying() throws Exception {
        song("Alpha", "Ann", "One");
        song("Beta", "Bob", "Two");
        song("Gamma", "Cid", "Three");
        MainActivity main = startMain();
        main.findViewById(R.id.ll_all_audio).performClick();
        ShadowLooper.idleMainLooper();
        allSongs = (ListView) main.findViewById(R.id.lv_audio_list);
        allSongs.performItemClick(allSongs.getChildAt(0), 0, 0);
        main.findViewById(R.id.ll_goto_play).performClick();
        // Building the play screen from the very intent the main screen fired carries over
        // whatever extras that intent holds.
        controller = Robolectric.buildActivity(ActivityAudioPlay.class, shadowOf(main).getNextStartedActivity()).setup();
        play = controller.get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void closeNowPlaying() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void click(int id) {
        play.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String title() {
        return ((TextView) play.findViewById(R.id.tv_play_title)).getText().toString();
    }

    /**
     * Counts rows whose column equals the string value; it shows how many rows match, not which
     * ones.
     */
    private long stored(Property property, String value) {
        return db().getAudioInfoDao().queryBuilder().where(property.eq(value)).count();
    }

    /**
     * Creates missing parent folders and writes each line ending in a newline; the writer is
     * closed before the file is returned, so the text is on disk when the screen reads it.
     */
    private static File lrc(File file, String... lines) throws Exception {
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            for (String line : lines) {
                out.write(line + "\n");
            }
        }
        return file;
    }

    @Test
    public void seekPlayModeAndPreviousNextPlay() throws Exception {
        playFirstSongAndOpenNowPlaying();
        assertEquals("Alpha", title());
        SeekBar seekBar = (SeekBar) play.findViewById(R.id.play_seekbar);
        // A programmatic setProgress does not seek by itself, so the test calls the stop-tracking
        // callback by hand; the bar's progress is taken as milliseconds, 60000 on the bar giving a
        // player position of 60000.
        seekBar.setProgress(60000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals(60000, AudioService.player.getCurrentPosition());

        // From the starting mode, three presses must give 2, then 3, then 1 again, so the modes
        // wrap after 3.
        int[] modes = {2, 3, 1};
        for (int mode : modes) {
            click(R.id.btn_play_mode);
            assertEquals(mode, AudioService.playMode);
        }

        click(R.id.btn_next);
        assertEquals(1, AudioService.currentIndex);
        assertEquals("Beta", title());
        click(R.id.btn_prev);
        assertEquals(0, AudioService.currentIndex);
        assertEquals("Alpha", title());
        // The play button toggles: the first press pauses and shows icon_play, the second resumes
        // and shows icon_play_pause; the icon is checked by the resource it came from.
        ImageView playButton = (ImageView) play.findViewById(R.id.btn_play);
        click(R.id.btn_play);
        assertFalse(AudioService.player.isPlaying());
        assertEquals(R.drawable.icon_play, shadowOf(playButton.getDrawable()).getCreatedFromResId());
        click(R.id.btn_play);
        assertTrue(AudioService.player.isPlaying());
        assertEquals(R.drawable.icon_play_pause, shadowOf(playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouriteStoresOneThenZero() throws Exception {
        playFirstSongAndOpenNowPlaying();
        click(R.id.iv_favorite);
        assertEquals(1, stored(AudioInfoDao.Properties.Favorite, "1"));
        click(R.id.iv_favorite);
        assertEquals(1, stored(AudioInfoDao.Properties.Favorite, "0"));
    }

    @Test
    public void theQueuePopUpListsTheQueueAndPlaysThePickedSong() throws Exception {
        playFirstSongAndOpenNowPlaying();
        click(R.id.btn_play_list);
        // The queue opens as a PopupWindow, found through the application shadow rather than
        // through the activity's views.
        PopupWindow window = shadowOf(play.getApplication()).getLatestPopupWindow();
        ListView queue = (ListView) window.getContentView().findViewById(R.id.lv_now_play);
        assertEquals(3, queue.getAdapter().getCount());
        // Row 2 is built straight from the adapter, so the check does not depend on the popup
        // having laid out its children.
        View row = queue.getAdapter().getView(2, null, queue);
        assertEquals("Gamma", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        queue.performItemClick(row, 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, AudioService.currentIndex);
        assertEquals("Gamma", title());
        // Picking a song must also close the popup.
        assertFalse(window.isShowing());
    }

    @Test
    public void coverAndLyricsViewsSwitchAndTheLyricsFollowThePlayer() throws Exception {
        // The file is written before the screen opens because the test expects the view to load it
        // from musicplayer/lrc under the playing song's title, Alpha.
        lrc(new File(Environment.getExternalStorageDirectory(), "musicplayer/lrc/Alpha.lrc"),
                "[00:01.00]one", "[00:10.00]two", "[00:20.00]three");
        playFirstSongAndOpenNowPlaying();
        LrcView lrcView = (LrcView) play.findViewById(R.id.lrc);
        View cover = play.findViewById(R.id.mpv);

        // Tapping the cover shows the lyrics and hides the cover; tapping the lyrics switches
        // back.
        click(R.id.mpv);
        assertEquals(View.VISIBLE, lrcView.getVisibility());
        assertEquals(View.GONE, cover.getVisibility());
        click(R.id.lrc);
        assertEquals(View.GONE, lrcView.getVisibility());
        assertEquals(View.VISIBLE, cover.getVisibility());

        assertEquals(3, lrcView.lines.size());
        // 12000 ms lies between the tags at 10.00 (10000) and 20.00 (20000), so the view must land
        // on index 1, "two".
        shadowOf(AudioService.player).setCurrentPosition(12000);
        for (int i = 0; i < 50 && lrcView.currentLine != 1; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, lrcView.currentLine);
    }

    @Test
    public void aLyricsFileChosenInTheFileChooserIsStoredAndShown() throws Exception {
        // The file chooser is expected to list external storage only when its state reads as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File chosen = lrc(new File(Environment.getExternalStorageDirectory(), "words.lrc"), "[00:01.00]mine");
        playFirstSongAndOpenNowPlaying();
        click(R.id.mpv);
        click(R.id.iv_choose_lrc);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        ListView files = (ListView) chooser.findViewById(R.id.listview);
        // Item 0 is clicked first; the search below expects words.lrc to be among the rows that
        // result.
        files.performItemClick(null, 0, 0);
        int i = 0;
        // Rows are searched by name because their order in the chooser is not fixed by this test.
        while (!"words.lrc".equals(((TextView) files.getAdapter().getView(i, null, files).findViewById(R.id.name)).getText().toString())) {
            i++;
        }
        // Ticking the row and pressing OK must both store the path in the song's LrcPath column
        // and load the file into the lyrics view, whose first line is then "mine".
        files.getAdapter().getView(i, null, files).findViewById(R.id.check).performClick();
        chooser.findViewById(R.id.btnOk).performClick();

        assertEquals(1, stored(AudioInfoDao.Properties.LrcPath, chosen.getPath()));
        LrcView lrcView = (LrcView) play.findViewById(R.id.lrc);
        assertEquals("mine", lrcView.lines.get(0).text);
    }

    @Test
    public void deletingFromTheQueueKeepsTheCurrentSong() throws Exception {
        playFirstSongAndOpenNowPlaying();
        // After next, Beta at index 1 is current, so the two deletions fall on either side of it.
        click(R.id.btn_next);
        click(R.id.btn_play_list);
        ListView queue = (ListView) shadowOf(play.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_now_play);

        // Deleting Gamma, which sits after the current song, leaves the index at 1; deleting
        // Alpha, before it, shifts the index down to 0 so it still points at Beta.
        queue.getAdapter().getView(2, null, queue).findViewById(R.id.iv_delete_one).performClick();
        assertEquals(2, AudioService.playList.size());
        assertEquals(1, AudioService.currentIndex);
        queue.getAdapter().getView(0, null, queue).findViewById(R.id.iv_delete_one).performClick();
        assertEquals(1, AudioService.playList.size());
        assertEquals(0, AudioService.currentIndex);
        assertEquals("Beta", AudioService.playList.get(0).getTitle());
        // The queue's adapter shrinks with the deletions while the all-songs list still shows 3,
        // so deleting from the queue removes nothing from the library.
        assertEquals(1, queue.getAdapter().getCount());
        assertEquals(3, allSongs.getAdapter().getCount());
    }

    @Test
    public void lyricsParserSortsTimeTagsSkipsMetadataAndPicksTheLineByTime() throws Exception {
        // Tag lines such as [ti:] and [ar:] give no entries, and a line with two time tags gives
        // one entry per tag, so five lines become four entries sorted by time. The fraction is
        // part of a second: 00:05.5 is 5500 ms, 00:01.25 is 1250, 00:03 with no fraction is 3000,
        // and 00:00.05 is 50.
        LrcView view = new LrcView(RuntimeEnvironment.getApplication());
        File file = lrc(new File(Environment.getExternalStorageDirectory(), "rules.lrc"),
                "[ti:Song]", "[ar:Someone]", "[00:05.5][00:01.25]twice", "[00:03]three", "[00:00.05]first");
        view.readLrc(file.getPath());
        assertEquals(4, view.lines.size());
        long[] times = {50, 1250, 3000, 5500};
        String[] texts = {"first", "twice", "three", "twice"};
        for (int i = 0; i < 4; i++) {
            assertEquals(times[i], view.lines.get(i).time);
            assertEquals(texts[i], view.lines.get(i).text);
        }

        long[] at = {0, 1249, 1250, 2999, 3000, 5499, 5500, 600000};
        int[] line = {0, 0, 1, 1, 2, 2, 3, 3};
        for (int i = 0; i < at.length; i++) {
            view.updateTime(at[i]);
            assertEquals("at " + at[i], line[i], view.currentLine);
        }

        // Reading a file that does not exist clears the old lines and resets the current line to
        // 0.
        view.readLrc(new File(file.getParent(), "missing.lrc").getPath());
        assertTrue(view.lines.isEmpty());
        assertEquals(0, view.currentLine);
    }
}
