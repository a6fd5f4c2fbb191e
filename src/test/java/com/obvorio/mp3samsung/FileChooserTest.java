/*
 * Drives the file chooser dialog through its list the way a user would. It checks the directory
 * title, the back button and back key, single checking, and what the listener receives. open()
 * shows a fresh dialog on a plain activity and records every chosen path in chosen, which keeps
 * growing across opens within one test. The helpers read rows by asking the adapter for a new
 * view, so names and clicks follow adapter order, not what is laid out.
 */
package com.obvorio.mp3samsung;

import android.app.Activity;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnotra.filechoose.dialog.FileChooserDialog;
import com.pelnotra.filechoose.dialog.OnFileSelectedListener;
import com.samsungmusicstyle.samsunga7mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest extends AppTestBase {
    private FileChooserDialog dialog;
    private ListView list;
    private final List<String> chosen = new ArrayList<>();

    private void open() {
        dialog = new FileChooserDialog(Robolectric.buildActivity(Activity.class).setup().get(), false);
        dialog.setOnFileSelectedListener(new OnFileSelectedListener() {
            @Override
            public void onPathChosen(String path) {
                chosen.add(path);
            }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();
        list = (ListView) dialog.findViewById(R.id.listview);
    }

    /**
     * Idles first so list changes posted by an earlier click are applied, then builds the row
     * afresh from the adapter rather than using a visible child.
     */
    private View row(int position) {
        ShadowLooper.idleMainLooper();
        return list.getAdapter().getView(position, null, list);
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.name)).getText().toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(name(i));
        }
        return names;
    }

    private String title() {
        return ((TextView) dialog.findViewById(R.id.tvDirname)).getText().toString();
    }

    private void click(String name) {
        // The name must be listed; otherwise indexOf gives -1 and the click goes to position -1.
        int i = names().indexOf(name);
        list.performItemClick(row(i), i, i);
    }

    private void back() {
        // Only a key-down event is sent; the tests rely on that alone to move up a level.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void browsesInAndBackAndConfirmsOneCheckedFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File lyrics = new File(root, "Lyrics");
        lyrics.mkdirs();
        new File(lyrics, "a.lrc").createNewFile();
        new File(lyrics, "b.lrc").createNewFile();
        open();

        assertTrue(names().contains("Internal storage"));
        click("Internal storage");
        assertEquals(root.getAbsolutePath(), title());
        click("Lyrics");
        assertEquals(lyrics.getAbsolutePath(), title());
        assertEquals("a.lrc", name(0));
        assertEquals("b.lrc", name(1));

        dialog.findViewById(R.id.imbBack).performClick();
        assertEquals(root.getAbsolutePath(), title());
        click("Lyrics");
        back();
        assertEquals(root.getAbsolutePath(), title());
        // Going back from the storage root returns to the top level, where the title is empty and
        // the storage entries are listed again.
        back();
        assertEquals("", title());
        assertTrue(names().contains("Internal storage"));

        click("Internal storage");
        click("Lyrics");
        row(0).findViewById(R.id.check).performClick();
        row(1).findViewById(R.id.check).performClick();
        // After checking row 0 and then row 1, only row 1 stays checked, so one file is chosen at
        // a time.
        assertFalse(((CheckBox) row(0).findViewById(R.id.check)).isChecked());
        assertTrue(((CheckBox) row(1).findViewById(R.id.check)).isChecked());
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(new File(lyrics, "b.lrc").getPath(), chosen.get(0));
        assertFalse(dialog.isShowing());

        open();
        dialog.findViewById(R.id.btnOk).performClick();
        // The second confirm has nothing checked and reports null, stored as entry 1 because
        // chosen still holds the first confirm's path.
        assertNull(chosen.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAfterAConfirmThatKeepsTheDialogOpenGoesUpOneLevel() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Lyrics").mkdirs();
        open();
        // With no listener, confirming leaves the dialog open; the test then checks that the back
        // button and back key still go up one level.
        dialog.setOnFileSelectedListener(null);
        click("Internal storage");
        click("Lyrics");
        dialog.findViewById(R.id.btnOk).performClick();
        dialog.findViewById(R.id.imbBack).performClick();
        assertEquals(root.getAbsolutePath(), title());
        click("Lyrics");
        dialog.findViewById(R.id.btnOk).performClick();
        back();
        assertEquals(root.getAbsolutePath(), title());
        assertTrue(dialog.isShowing());
    }
}
