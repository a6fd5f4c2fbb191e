/*
 * Robolectric tests for several screens: picking a skin and theme from the main screen and seeing
 * them applied on return, scanning external storage for audio files, adding a file passed in by a
 * VIEW intent, and the ad pager adapters. Activities are built with Robolectric's
 * ActivityController and driven by clicks. Results are checked through the base class's database
 * helpers, ThemeManager and PreferenceHelper. The storage tests create empty files under
 * Environment's external storage directory before the screens run.
 */
package com.obvorio.mp3samsung;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galaxymp3.musica7.a7samsunglibrary.selfads.SelfAd;
import com.obvorio.mp3samsung.activity.SearchSingActivity;
import com.obvorio.mp3samsung.activity.ThemesActivity;
import com.obvorio.mp3samsung.adapter.CustomAdsPagerAdapter;
import com.obvorio.mp3samsung.adapter.FbSelfAdsPagerAdapter;
import com.obvorio.mp3samsung.util.PreferenceHelper;
import com.obvorio.mp3samsung.util.ThemeManager;
import com.pelnotra.greendao.Audio;
import com.samsungmusicstyle.samsunga7mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {

    @Test
    public void pickedSkinAndThemeAreStoredAndTheMainScreenRethemes() {
        // setup() runs create, start and resume, so the main screen is laid out and clickable.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.ll_top_tools_left).performClick();
        // The skin button starts ThemesActivity for a result with request code 2. Robolectric only
        // records started activities, so the recorded intent is reused below to build the themes
        // screen by hand.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        assertEquals(ThemesActivity.class.getName(), request.intent.getComponent().getClassName());
        // Main is paused and stopped so that the later restart() runs its return path, which must
        // reread the theme.
        controller.pause().stop();

        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class, request.intent).setup().get();
        GridView skins = (GridView) themes.findViewById(R.id.gv_skins);
        // getView builds a fresh row for position 1, the second skin, and clicking its background
        // picks it. The theme option is then found by its view tag.
        skins.getAdapter().getView(1, null, skins).findViewById(R.id.ll_bg).performClick();
        themes.getWindow().getDecorView().findViewWithTag("themeBlue").performClick();
        // Rows built again after the click reflect the adapter's selection: only position 1 shows
        // the check mark.
        assertEquals(View.VISIBLE, skins.getAdapter().getView(1, null, skins).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, skins.getAdapter().getView(0, null, skins).findViewById(R.id.iv_check).getVisibility());
        themes.findViewById(R.id.iv_back).performClick();
        assertTrue(themes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());

        // ThemeManager stores the skin as the drawable resource id in string form, hence
        // String.valueOf.
        ThemeManager themeManager = ThemeManager.getInstance(main);
        assertEquals("themeBlue", themeManager.getThemeName());
        assertEquals(String.valueOf(R.drawable.bg_skin_2), themeManager.getSkin());
        // restart() brings the stopped main screen back. Its top-left icon and background colour
        // must then match the blue theme.
        controller.restart();
        ImageView topLeft = (ImageView) main.findViewById(R.id.iv_top_tools_left);
        assertEquals(R.drawable.icon_skin_blue, shadowOf(topLeft.getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(R.color.bg_blue),
                ((ColorDrawable) main.findViewById(R.id.ll_bg).getBackground()).getColor());
    }

    @Test
    public void songSearchAddsTheAudioFilesInStorageOnce() throws Exception {
        // One mp3 at the top, an upper-case .OGG in a subfolder and a txt file. Expecting 2 songs
        // titled "one" and "two" shows the scan recurses into folders, accepts the upper-case
        // extension, skips non-audio files and drops the extension from the title.
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Music/Live").mkdirs();
        new File(root, "Music/one.mp3").createNewFile();
        new File(root, "Music/Live/two.OGG").createNewFile();
        new File(root, "Music/notes.txt").createNewFile();
        SearchSingActivity search = Robolectric.buildActivity(SearchSingActivity.class).setup().get();
        TextView result = (TextView) search.findViewById(R.id.tv_scan_result);

        scan(search);
        // The result text reports how many new rows this scan inserted.
        assertEquals("2 songs added", result.getText().toString());
        List<String> titles = new ArrayList<>();
        for (Audio audio : allSongs()) {
            titles.add(audio.getTitle());
        }
        titles.sort(null);
        assertEquals(Arrays.asList("one", "two"), titles);
        // Scanning the same files again adds 0 and the table keeps 2 rows, so paths already stored
        // are not inserted twice.
        scan(search);
        assertEquals("0 songs added", result.getText().toString());
        assertEquals(2, allSongs().size());
    }

    /**
     * Clicks scan, then polls up to 500 times at 10 ms each (about 5 seconds) until the button is
     * enabled again, idling the main looper each round. This relies on the button being disabled
     * while the scan runs; if it stays enabled, the loop ends at once.
     */
    private void scan(Activity search) throws InterruptedException {
        Button button = (Button) search.findViewById(R.id.btn_scan);
        button.performClick();
        for (int i = 0; i < 500 && !button.isEnabled(); i++) {
            Thread.sleep(10);
            // Idling runs work posted back to the main thread, including updating the result text
            // and re-enabling the button.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void anAudioFileOpenedFromAnotherAppIsAdded() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/Shared Tune.mp3");
        file.getParentFile().mkdirs();
        file.createNewFile();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        Robolectric.buildActivity(MainActivity.class, view).setup();
        // No row exists after 300 ms of looper time, and one exists 50 ms later, so the insert is
        // scheduled between 300 ms and 350 ms after start.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(allSongs().isEmpty());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(1, allSongs().size());
        assertEquals(file.getAbsolutePath(), allSongs().get(0).getDataPath());
    }

    @Test
    public void selfAdPagerShowsNativeAdsThenSelfAdsWithTheirDurations() {
        Context app = RuntimeEnvironment.getApplication();
        final SelfAd nativeAd = new SelfAd("Native", "n", "Go", null, 9);
        // The anonymous subclass gets at the adapter's nativeAds list to put one native ad in
        // directly.
        FbSelfAdsPagerAdapter pager = new FbSelfAdsPagerAdapter(app, null) {{
            nativeAds.add(nativeAd);
        }};
        pager.setSelfAds(Arrays.asList(new SelfAd("Radio", "r", "Open", null, 5), new SelfAd("Tuner", "t", "Get", null, 7)));
        // Native ads take their duration from this preference. The native ad's own value of 9 is
        // never used.
        PreferenceHelper.getInstance(app).put("KEY_FB_DURATION_INT", 4);

        // Count 3 is one native ad plus two self ads. Native ads come first with view type 0, and
        // self ads follow with type 1.
        assertEquals(3, pager.getCount());
        assertEquals(0, pager.getItemViewType(0));
        assertEquals(1, pager.getItemViewType(1));
        assertNotNull(pager.getView(0, null, null).findViewById(R.id.native_ad_title));
        // Position 2 minus the one native ad gives self-ad index 1, which is "Tuner".
        assertEquals("Tuner", ((TextView) pager.getView(2, null, null).findViewById(R.id.self_ad_title)).getText().toString());
        // Durations are seconds times 1000: the preference's 4 gives 4000 for the native ad, and
        // the self ads' own 5 and 7 give 5000 and 7000.
        assertEquals(4000, pager.getItemDuration(0));
        assertEquals(5000, pager.getItemDuration(1));
        assertEquals(7000, pager.getItemDuration(2));

        // CustomAdsPagerAdapter is seeded the same way and must show the native ad's title in its
        // own layout.
        CustomAdsPagerAdapter custom = new CustomAdsPagerAdapter(app) {{
            nativeAds.add(nativeAd);
        }};
        assertEquals("Native", ((TextView) custom.getView(0, null, null).findViewById(R.id.custom_ad_title)).getText().toString());
    }
}
