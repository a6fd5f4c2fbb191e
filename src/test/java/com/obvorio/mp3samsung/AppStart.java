/*
 * Runs the app's start sequence inside Robolectric and records what a user would see. The test
 * stubs storage permission and the media store, launches the launcher activity, and advances the
 * main looper's clock so the delayed handover fires. It then builds whichever activity the
 * launcher started and shows it, plus every dialog still open. show() turns each activity or
 * dialog into a PNG, laying the view out itself when it was never measured, and numbers the files
 * through the shown counter so they sort in display order.
 */
package com.obvorio.mp3samsung;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its host: the launcher activity, its 3 seconds, then the screen
 * it hands over to. Each screen and dialog shown is printed and written as a PNG to target/screens/.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Counts the images written so far; each file name starts with it, so two screens of the same
     * class never overwrite each other.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        // The host's part: storage permission, and a media store with a few songs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        FakeMediaStore.addSong(music, "Morning Light", "Anna Vale", "First Steps", 185000);
        FakeMediaStore.addSong(music, "River Song", "Anna Vale", "First Steps", 201000);
        FakeMediaStore.addSong(music, "Night Drive", "The Roads", "Highway", 240000);

        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(splash);
        // Moves the main looper's clock forward three seconds and runs the delayed work due by
        // then, which is when the launcher hands over.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next activity is built from the recorded intent, so its class and any extras are
        // whatever the launcher sent, not fixed here.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        show(main);
        // getShownDialogs also holds dialogs already dismissed, so only those still showing are
        // captured.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                show(dialog);
            }
        }
    }

    private void show(Object screen) throws Exception {
        View view = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : ((Dialog) screen).getWindow().getDecorView();
        String name = screen.getClass().getSimpleName();
        System.out.println("Shown: " + name);
        int width = view.getWidth() > 0 ? view.getWidth() : 720;
        int height = view.getHeight() > 0 ? view.getHeight() : 1280;
        // An unmeasured view has width 0; it is measured within 720x1280 and laid out here, and
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, (++shown) + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
