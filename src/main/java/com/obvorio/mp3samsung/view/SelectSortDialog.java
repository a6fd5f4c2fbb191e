/*
 * A dialog without a title bar, built from select_sort_dialog, whose four options all go to the
 * same listener. The sorting itself and any closing of the dialog are left to that listener, which
 * tells the options apart by view id.
 */
package com.obvorio.mp3samsung.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * The sort options of a song list: by artist, by album, by title, and reversing the current
 * order, all to the given listener.
 */
public class SelectSortDialog extends Dialog {

    public SelectSortDialog(Context context, View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must come before this call, or the window rejects it.
        setContentView(R.layout.select_sort_dialog);

        LinearLayout singerLayout = (LinearLayout) findViewById(R.id.ll_sort_singer);
        singerLayout.setOnClickListener(listener);
        LinearLayout albumsLayout = (LinearLayout) findViewById(R.id.ll_sort_albums);
        albumsLayout.setOnClickListener(listener);
        LinearLayout songsLayout = (LinearLayout) findViewById(R.id.ll_sort_songs);
        songsLayout.setOnClickListener(listener);
        LinearLayout reverseLayout = (LinearLayout) findViewById(R.id.ll_all_reverse);
        reverseLayout.setOnClickListener(listener);
    }
}
