/*
 * Hides the status bar with a window flag, and both system bars with decor view flags; with no
 * immersive flag, the navigation bar comes back on the first touch.
 */
package com.obvorio.mp3samsung.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Makes an activity full screen: no status bar and no navigation bar.
 */
public class ActivityHelper {

    public static void setup(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
