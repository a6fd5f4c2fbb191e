/*
 * Runnable that scans the path of the data URI in the activity's launching intent; the intent must
 * carry data, or getPath throws.
 */
package com.obvorio.mp3samsung;

import android.net.Uri;

import com.obvorio.mp3samsung.util.FileScanner;

class ReadIntentPathRunnable implements Runnable {
    final MainActivity activity;

    ReadIntentPathRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri uri = activity.getIntent().getData();
        FileScanner fs = new FileScanner();
        fs.scan(uri.getPath());
    }
}
