/*
 * Stand-in for the ad network's second entry point that MainActivity calls; the ad service is not
 * rebuilt here. It only logs the call.
 */
package com.zig;

import android.app.Activity;
import android.util.Log;

public class A {

    public static void f(Activity activity) {
        Log.i("ZikZak", "ad placement stand-in: nothing shown in " + activity.getClass().getSimpleName());
    }
}
