/*
 * Checks the main screen against a filled media store and database. It covers the first-run import
 * and its permission request, the empty-library notice, and the playlist list with its fixed first
 * row and trailing create row. It also covers the playlist menu, opening song lists and dragging
 * rows. Tests add songs and playlists first and then call startMain(). The helpers read playlist
 * rows with getChildAt, so they see only laid-out rows, and every click idles the main looper
 * before the next assertion. Song ids follow the order songs are added, which the ids passed to
 * playlist() rely on.
 */
package com.obvorio.mp3samsung;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvorio.mp3samsung.activity.SearchSingActivity;
import com.obvorio.mp3samsung.fragment.AudioListFragment;
import com.obvorio.mp3samsung.service.AudioService;
import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.PlayList;
import com.pelnotra.greendao.PlayListAudio;
import com.pelnotra.greendao.RecentPlay;
import com.samsungmusicstyle.samsunga7mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 800dp height keeps the playlist list tall enough for every row used here to be laid out as a
 * child.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainScreenTest extends AppTestBase {
    private MainActivity main;

    @Test
    public void firstStartImportsTheMediaStoreSongsWhenGrantedAndAfterAsking() throws Exception {
        String path = song("Morning Light", "Anna Vale", "First Steps");
        startMain();
        Audio imported = allSongs().get(0);
        assertEquals(1, allSongs().size());
        assertEquals("Morning Light|Anna Vale|First Steps|" + path + "|SrcFromSysDb", imported.getTitle() + "|"
                + imported.getSinger() + "|" + imported.getAlbum() + "|" + imported.getDataPath() + "|" + imported.getSrcType());

        // The table is emptied first, so the second start can only import once the permission is
        // granted.
        db().getAudioInfoDao().deleteAll();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main = startMain();
        // With the permission denied, the start asks for it with request code 1 and imports
        // nothing until the grant result arrives.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertTrue(allSongs().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Morning Light", allSongs().get(0).getTitle());
    }

    @Test
    public void withNoSongsTheNoticeOpensTheSongSearch() {
        main = startMain();
        Dialog notice = null;
        // The notice is found by its message among all dialogs shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tips = d.findViewById(R.id.tv_file_tips);
            if (tips != null && main.getString(R.string.noting_notice_dialog).equals(tips.getText().toString())) {
                notice = d;
            }
        }
        notice.findViewById(R.id.btnSave).performClick();
        assertEquals(SearchSingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(notice.isShowing());
    }

    @Test
    public void mainScreenShowsTheFixedEntriesAndThePlaylistsWithTheirSongCounts() throws Exception {
        song("A", "S", "L");
        song("B", "S", "L");
        playlist("Road", 1L, 2L);
        main = startMain();
        assertTrue(main.findViewById(R.id.ll_all_audio).isShown());
        assertTrue(main.findViewById(R.id.ll_recently_play).isShown());
        assertTrue(main.findViewById(R.id.ll_my_favorite).isShown());
        // Three rows: the default list at 0 with no songs, Road at 1 with two, and the create row
        // last.
        assertEquals(3, playlists().getCount());
        String songs = " " + main.getString(R.string.total_music);
        assertEquals(main.getString(R.string.default_list) + "|0" + songs, text(row(0), R.id.tv_playlist_name) + "|" + text(row(0), R.id.tv_playlist_count));
        assertEquals("Road|2" + songs, text(row(1), R.id.tv_playlist_name) + "|" + text(row(1), R.id.tv_playlist_count));

        // Recreating the activity must leave one fragment, not add a second on top of the restored
        // one.
        main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void lastPlaylistRowCreatesAPlaylistAndAnEmptyNameIsRefused() {
        main = startMain();
        // With only the default list, row 1 is the create row, and its suggested name ends in 2,
        // one more than the number of playlists.
        clickRow(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etFileName);
        assertEquals(main.getString(R.string.creat_playlist_hint) + "2", name.getText().toString());
        name.setText("Gym");
        dialog.findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        // The default list is the first stored playlist, so the new one is the second.
        assertEquals("Gym", db().getPlayListDao().loadAll().get(1).getName());
        assertEquals("Gym", text(row(1), R.id.tv_playlist_name));

        // Gym now holds row 1, which pushes the create row to 2.
        clickRow(2);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etFileName)).setText("");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals(main.getString(R.string.creat_playlist_toast), ShadowToast.getTextOfLatestToast());
        // An empty name shows a toast and stores nothing, leaving only the default list and Gym.
        assertEquals(2, db().getPlayListDao().count());
    }

    @Test
    public void playlistMenuPlaysQueuesRenamesAndDeletes() throws Exception {
        song("A", "S", "L");
        song("B", "S", "L");
        song("C", "S", "L");
        long road = playlist("Road", 2L, 3L);
        main = startMain();
        menu(1, R.id.ll_play);
        // Playing a playlist replaces the queue with its songs in join order and starts the first.
        assertEquals("[B, C]", titles(AudioService.playList));
        assertTrue(AudioService.player.isPlaying());
        assertEquals("B", text(main.getWindow().getDecorView(), R.id.tv_play_small_title));
        // The queue is set to A and B, so adding Road must keep B once and append only C.
        AudioService.playList = new ArrayList<>(allSongs().subList(0, 2));
        menu(1, R.id.ll_add);
        assertEquals("[A, B, C]", titles(AudioService.playList));

        menu(1, R.id.ll_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.etFileName);
        assertEquals("Road", name.getText().toString());
        name.setText("Trip");
        rename.findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        // The new name is checked both in the PLAY_LIST table and in the row.
        assertEquals("Trip|Trip", DatabaseUtils.stringForQuery(db().getDatabase(), "SELECT NAME FROM PLAY_LIST WHERE _id=" + road, null)
                + "|" + text(row(1), R.id.tv_playlist_name));

        menu(1, R.id.ll_delete);
        // Deleting the playlist also removes its song joins, and the list falls back to the
        // default row and the create row.
        assertNull(db().getPlayListDao().load(road));
        assertEquals(0, db().getPlayListAudioDao().count());
        assertEquals(2, playlists().getCount());
    }

    @Test
    public void playlistRecentPlaysAndFavouritesOpenTheirSongs() throws Exception {
        song("A", "S", "L");
        song("B", "S", "L");
        song("C", "S", "L");
        playlist("Road", 3L);
        // Song 2, B, is marked recently played before the start, so the recent list shows only B.
        db().getRecentPlayDao().insert(new RecentPlay(2L));
        main = startMain();
        List<Audio> songs = allSongs();
        // A, with favorite "1", is listed as a favorite; B, with "0", is not.
        songs.get(0).setFavorite("1");
        songs.get(1).setFavorite("0");
        db().getAudioInfoDao().updateInTx(songs);
        clickRow(1);
        assertEquals("[C]", shownTitles());
        // ll_top_tools_left leaves the song list and returns to the main page before the next
        // entry is opened.
        click(R.id.ll_top_tools_left);
        click(R.id.ll_recently_play);
        assertEquals("[B]", shownTitles());
        click(R.id.ll_top_tools_left);
        click(R.id.ll_my_favorite);
        assertEquals("[A]", shownTitles());
    }

    @Test
    public void aDraggedPlaylistLandsWhereItIsDroppedAndNeverBelowTheCreateRow() throws Exception {
        song("A", "S", "L");
        playlist("Alpha");
        playlist("Beta");
        playlist("Gamma", 1L);
        main = startMain();
        // Rows start as default, Alpha, Beta, Gamma, create; dragging Alpha down two rows puts it
        // after Gamma.
        drag(1, 2);
        assertEquals("BetaGammaAlpha", names());
        // Gamma at row 2 is dragged three rows, which would pass the create row at 4, but it stops
        // at row 3.
        drag(2, 3);
        assertEquals("BetaAlphaGamma", names());
        // Row 3 is Gamma, the playlist holding song A, so its join moved with it.
        clickRow(3);
        assertEquals("[A]", shownTitles());
        click(R.id.ll_top_tools_left);
        clickRow(4);
        // Four playlists now exist, so the create row at 4 suggests number 5.
        assertEquals(main.getString(R.string.creat_playlist_hint) + "5",
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etFileName)).getText().toString());
    }

    /**
     * Presses on the row's iv_playlist handle and moves in quarter-row steps, four per row, with
     * moves 20 ms apart and the looper idled after each. With rows = 2 that is eight steps, two
     * row heights in all.
     */
    private void drag(int position, int rows) {
        int[] at = new int[2];
        row(position).findViewById(R.id.iv_playlist).getLocationInWindow(at);
        int x = at[0] + 5, y = at[1] + 5, step = row(0).getHeight() / 4;
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4 * rows; i++) {
            main.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
            ShadowLooper.idleMainLooper();
        }
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + rows * 100, MotionEvent.ACTION_UP, x, y + 4 * rows * step, 0));
        // The drop animation runs until the clock has moved on.
        for (int i = 0; i < 40 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private String names() {
        return text(row(1), R.id.tv_playlist_name) + text(row(2), R.id.tv_playlist_name) + text(row(3), R.id.tv_playlist_name);
    }

    @Test
    public void importSkipsTinyOrShortRowsAndNamesMissingSingersAndAlbums() throws Exception {
        // A null singer and an empty album are replaced by the unknown-singer and unknown-album
        // strings.
        song("Kept", null, "");
        song("Tiny", "S", "L");
        // Slot 4 is size and slot 5 duration: Tiny gets 100 bytes and Short 60 ms, and the import
        // skips both.
        FakeMediaStore.rows.get(1)[4] = 100L;
        song("Short", "S", "L");
        FakeMediaStore.rows.get(2)[5] = 60L;
        main = startMain();
        Audio kept = allSongs().get(0);
        assertEquals(1, allSongs().size());
        assertEquals("Kept|" + main.getString(R.string.unknow_singer) + "|" + main.getString(R.string.unknow_album),
                kept.getTitle() + "|" + kept.getSinger() + "|" + kept.getAlbum());
    }

    @Test
    public void playlistJoinsKeepToTheirPlaylistAndCountsStayRightAfterADelete() throws Exception {
        song("A", "S", "L");
        song("B", "S", "L");
        song("C", "S", "L");
        playlist("One", 1L, 2L);
        playlist("Two", 2L, 3L);
        main = startMain();
        // Row 2 is Two, whose joins are songs 2 and 3; One's joins to songs 1 and 2 must not leak
        // into it.
        clickRow(2);
        assertEquals("[B, C]", shownTitles());
        click(R.id.ll_top_tools_left);
        menu(2, R.id.ll_play);
        assertEquals("[B, C]", titles(AudioService.playList));
        // Deleting One moves Two up to row 1 and removes only One's two joins, leaving Two's two
        // even though both hold B.
        menu(1, R.id.ll_delete);
        assertEquals("Two|2 " + main.getString(R.string.total_music), text(row(1), R.id.tv_playlist_name) + "|" + text(row(1), R.id.tv_playlist_count));
        assertEquals(2, db().getPlayListAudioDao().count());
    }

    private long playlist(String name, Long... audioIds) {
        // insert returns the new row id, which the joins then use as their playlist id.
        long id = db().getPlayListDao().insert(new PlayList(null, name, null));
        for (Long audioId : audioIds) {
            db().getPlayListAudioDao().insert(new PlayListAudio(null, audioId, id));
        }
        return id;
    }

    private ListView playlists() {
        return main.findViewById(R.id.lv_playlist);
    }

    private View row(int position) {
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // sits at its top.
        return playlists().getChildAt(position);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void clickRow(int position) {
        playlists().performItemClick(row(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    private void menu(int position, int action) {
        row(position).findViewById(R.id.ll_playlist_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String titles(List<Audio> audios) {
        List<String> titles = new ArrayList<>();
        for (Audio audio : audios) {
            titles.add(audio.getTitle());
        }
        return titles.toString();
    }

    private String shownTitles() {
        Object shown = main.getSupportFragmentManager().findFragmentById(R.id.fg_main);
        assertTrue(shown instanceof AudioListFragment);
        // The assertion above fails unless the main fragment slot holds a song list; titles come
        // only from its laid-out rows.
        ListView list = ((AudioListFragment) shown).getView().findViewById(R.id.lv_audio_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_title));
        }
        return titles.toString();
    }
}
