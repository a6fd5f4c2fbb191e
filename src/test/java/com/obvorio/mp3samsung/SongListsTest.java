/*
 * Robolectric tests for the song lists opened from the main screen. They cover the all-songs view
 * with its three-tab ViewPager, opening a singer's or album's songs and going back, the search
 * filter, the sort dialog, and grouping with counts. The h800dp qualifier makes the screen tall
 * enough that every row exists as a ListView child, which the helpers read through getChildCount
 * and getChildAt. The helpers share the main field, and each click idles the main looper so posted
 * work completes. Pages are found by their "type" argument: 1 holds songs, 101 singers and 201
 * albums.
 */
package com.obvorio.mp3samsung;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvorio.mp3samsung.fragment.AllSongsFragment;
import com.obvorio.mp3samsung.fragment.MainFragment;
import com.pelnotra.greendao.Audio;
import com.samsungmusicstyle.samsunga7mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SongListsTest extends AppTestBase {
    /**
     * Set by openAllSongs or startMain at the top of each test; every helper reads it.
     */
    private MainActivity main;

    @Test
    public void tabsSingerAndAlbumSongsAndTheWayBack() throws Exception {
        song("Rain", "Rita", "Red");
        song("Sun", "Sam", "Sky");
        song("Rose", "Sam", "Red");
        // Tabs 1, 2 and 3 map to ViewPager pages 0, 1 and 2.
        openAllSongs();
        click(R.id.tv_tab_2);
        assertEquals(1, page());
        click(R.id.tv_tab_3);
        assertEquals(2, page());
        click(R.id.tv_tab_1);
        assertEquals(0, page());

        click(R.id.tv_tab_3);
        // Clicking album "Red" shows its songs in a separate list. Back then returns to the album
        // tab (page 2), not to the first tab.
        clickRow(pageList(201), "Red");
        assertEquals("[Rain|Rita, Rose|Sam]", rows(shownList()).toString());
        click(R.id.ll_top_tools_left);
        assertEquals(2, page());

        click(R.id.tv_tab_2);
        clickRow(pageList(101), "Sam");
        assertEquals("[Sun|Sam, Rose|Sam]", rows(shownList()).toString());
        // When a singer's songs are shown, the top bar's middle title shows the singer's name.
        assertEquals("Sam", ((TextView) main.findViewById(R.id.tv_top_tools_middle)).getText().toString());
        click(R.id.ll_top_tools_left);
        assertEquals(1, page());
        // Each back goes up one level: from a singer's songs to all songs, then to MainFragment.
        assertTrue(current() instanceof AllSongsFragment);
        click(R.id.ll_top_tools_left);
        assertTrue(current() instanceof MainFragment);
    }

    @Test
    public void typingFiltersSongsSingersAndAlbumsAndCancelRestoresThem() throws Exception {
        song("Rain", "Rita", "Sky");
        song("Sun", "Sam", "Red");
        song("Rose", "Sam", "Red");
        openAllSongs();
        click(R.id.ll_top_tools_right);
        assertTrue(main.findViewById(R.id.ll_search).isShown());
        ((EditText) main.findViewById(R.id.et_search)).setText("R");
        ShadowLooper.idleMainLooper();
        click(R.id.tv_tab_3);
        // Built from the string resource so the expected count text matches whatever the resource
        // holds. A singer row reads name|count plus this suffix.
        String songs = " " + main.getString(R.string.total_music);
        assertEquals("[Rain|Rita, Rose|Sam]", rows(pageList(1)).toString());
        // Group rows are compared as sorted sets, because their order on screen is not what is
        // being tested.
        assertEquals("[Rita|1" + songs + "]", sorted(pageList(101)));
        assertEquals("[Red|Sam]", sorted(pageList(201)));

        // Cancel hides the search bar and restores every row on all three tabs.
        click(R.id.ll_right_cancel);
        assertFalse(main.findViewById(R.id.ll_search).isShown());
        assertEquals("[Rain|Rita, Sun|Sam, Rose|Sam]", rows(pageList(1)).toString());
        assertEquals("[Rita|1" + songs + ", Sam|2" + songs + "]", sorted(pageList(101)));
        assertEquals("[Red|Sam, Sky|Rita]", sorted(pageList(201)));
    }

    @Test
    public void sortDialogSortsBySingerAlbumAndTitleAndReverses() throws Exception {
        song("B", "Z", "M");
        song("C", "X", "N");
        song("A", "Y", "O");
        openAllSongs();
        // Singers X, Y, Z give C, A, B. Albums M, N, O give B, C, A. Titles give A, B, C, and
        // reverse flips that to C, B, A.
        sort(R.id.ll_sort_singer);
        assertEquals("[C|X, A|Y, B|Z]", rows(pageList(1)).toString());
        sort(R.id.ll_sort_albums);
        assertEquals("[B|Z, C|X, A|Y]", rows(pageList(1)).toString());
        sort(R.id.ll_sort_songs);
        assertEquals("[A|Y, B|Z, C|X]", rows(pageList(1)).toString());
        sort(R.id.ll_all_reverse);
        assertEquals("[C|X, B|Z, A|Y]", rows(pageList(1)).toString());
    }

    @Test
    public void singersAndAlbumsAreGroupedWithCountsAndSongsWithoutThemHaveNoRow() throws Exception {
        song("A", "Sam", "L1");
        song("B", "Sam", "L1");
        song("C", "Rita", "L2");
        main = startMain();
        // An empty Audio is inserted after start but before the list opens, so the lists load it.
        // The expected rows show that it gets no singer or album row.
        db().getAudioInfoDao().insert(new Audio());
        click(R.id.ll_all_audio);
        click(R.id.tv_tab_2);
        String songs = " " + main.getString(R.string.total_music);
        assertEquals("[Rita|1" + songs + ", Sam|2" + songs + "]", sorted(pageList(101)));
        assertEquals("[L1|Sam, L2|Rita]", sorted(pageList(201)));
    }

    /**
     * Opens the sort dialog from the choose button, clicks the given option in it, and idles so
     * the list is refreshed.
     */
    private void sort(int option) {
        click(R.id.ll_audiolist_choose);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The TreeSet sorts the rows and drops duplicates, so the comparison does not depend on
     * display order.
     */
    private static String sorted(ListView list) {
        return new TreeSet<>(rows(list)).toString();
    }

    private void openAllSongs() {
        main = startMain();
        click(R.id.ll_all_audio);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fg_main);
    }

    private int page() {
        return ((ViewPager) main.findViewById(R.id.vPager)).getCurrentItem();
    }

    /**
     * Reads the list from the current top fragment's own view: the drill-down list, not a tab
     * page.
     */
    private ListView shownList() {
        return current().getView().findViewById(R.id.lv_audio_list);
    }

    /**
     * Searches the current fragment's child pages for the one whose "type" argument matches. It
     * fails with an AssertionError if there is none.
     */
    private ListView pageList(int type) {
        for (Fragment page : current().getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("type") == type) {
                return page.getView().findViewById(R.id.lv_audio_list);
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    /**
     * Only existing child rows are searched. If no title matches, nothing is clicked, but the
     * looper is still idled.
     */
    private void clickRow(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                list.performItemClick(list.getChildAt(i), i, i);
                break;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds "title|author" for each row. Singer rows put the count text in tv_author, and album
     * rows put the singer there.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText() + "|"
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_author)).getText());
        }
        return rows;
    }
}
