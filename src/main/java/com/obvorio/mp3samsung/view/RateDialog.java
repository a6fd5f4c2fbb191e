/*
 * Sets up the rate prompt from rate_dialog and attaches the given listener to both of its text
 * options; it holds no state and does not close itself.
 */
package com.obvorio.mp3samsung.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * The rate prompt. Both of its options (mTvFeed and mTVikown) go to the given listener, which
 * tells them apart by id.
 */
public class RateDialog extends Dialog {

    public RateDialog(Context context, View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set after requestWindowFeature, which must run before any content is added.
        setContentView(R.layout.rate_dialog);
        TextView feedbackText = (TextView) findViewById(R.id.mTvFeed);
        feedbackText.setOnClickListener(listener);
        TextView closeText = (TextView) findViewById(R.id.mTVikown);
        closeText.setOnClickListener(listener);
    }
}
