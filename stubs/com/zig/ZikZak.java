/*
 * Stand-in for the ad network SDK that MainActivity starts; the ad service is not rebuilt here.
 * It only logs that it was started.
 */
package com.zig;

import android.app.Activity;
import android.util.Log;

public class ZikZak {

    public static void init(Activity activity) {
        Log.i("ZikZak", "ad SDK stand-in: no ads in " + activity.getClass().getSimpleName());
    }
}
