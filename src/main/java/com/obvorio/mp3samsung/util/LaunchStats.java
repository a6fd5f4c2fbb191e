/*
 * Reads and writes two values in PreferenceHelper's settings file: the last launch time, read back
 * through its sharedPreferences field, and an int saved together with it.
 */
package com.obvorio.mp3samsung.util;

import android.content.Context;

/**
 * The time of the last launch and the launch value MainActivity computes, kept in the app's
 * settings.
 */
public class LaunchStats {

    private static final String LAST_LAUNCH_TIME = "lastLaunchTime";
    private static final String LAUNCH_DIFF = "launchDiff";

    /** Milliseconds since the epoch of the last saved launch, 0 when none was saved. */
    public static long getLastLaunchTime(Context context) {
        return PreferenceHelper.getInstance(context).sharedPreferences.getLong(LAST_LAUNCH_TIME, 0);
    }

    /** Saves now as the last launch time, with the given value. */
    public static void saveLaunchInfo(Context context, int diff) {
        PreferenceHelper helper = PreferenceHelper.getInstance(context);
        // Each put commits on its own, so the two values are written one after the other, not as a
        // single change.
        helper.put(LAST_LAUNCH_TIME, System.currentTimeMillis());
        helper.put(LAUNCH_DIFF, diff);
    }
}
