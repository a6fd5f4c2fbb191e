/*
 * When the scan button is tapped, scans the whole external storage root on a background thread and
 * reports the count that FileScanner.scan returns. The button is turned off during the scan. The
 * result text and the button state change back only on the UI thread, after the scan returns.
 */
package com.obvorio.mp3samsung.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvorio.mp3samsung.util.FileScanner;
import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * Scans the device's storage for songs and says how many were added. The main screen lists them
 * when it is shown again.
 */
public class SearchSingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout rootLayout;
    private LinearLayout topLayout;
    private Button scanButton;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_sing);

        rootLayout = (LinearLayout) findViewById(R.id.ll_search_sing_root);
        topLayout = (LinearLayout) findViewById(R.id.ll_search_sing_top);
        findViewById(R.id.iv_back).setOnClickListener(this);
        scanButton = (Button) findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(this);
        resultText = (TextView) findViewById(R.id.tv_scan_result);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_scan:
                // Disabled until the scan ends, so one scan runs at a time.
                scanButton.setEnabled(false);
                resultText.setText(R.string.search_sing_scanning);
                // Each tap starts a new Thread on the shared scanRunnable. No reference to the
                // thread is kept, so leaving the screen does not stop the scan.
                new Thread(scanRunnable).start();
                break;
            default:
                break;
        }
    }

    /**
     * Scans off the main thread, then shows the count on the UI thread.
     */
    Runnable scanRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs on the worker thread. The scan gets the absolute path of the external storage
            // root, and its return value is taken as the number of songs added.
            final int added = new FileScanner().scan(Environment.getExternalStorageDirectory().getAbsolutePath());
            // Views may only be touched from the main thread, so the result is posted back to it.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The count fills the format argument of search_sing_added, so 12 gives that
                    // string with 12 in place.
                    resultText.setText(getString(R.string.search_sing_added, added));
                    scanButton.setEnabled(true);
                }
            });
        }
    };

    @Override
    protected void applyTheme() {
        // Uses the shared colouring for the top bar and the root background.
        ThemesActivity.applyThemeColors(this, topLayout, rootLayout);
    }
}
