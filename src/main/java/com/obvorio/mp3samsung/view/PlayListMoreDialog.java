/*
 * A dialog without a title bar, built from playlist_more_dialog, that shows the playlist name and
 * routes each of its four options to one listener, which tells them apart by the clicked view's
 * id. The dialog holds no playlist itself.
 */
package com.obvorio.mp3samsung.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * A playlist's menu: play, add to the play queue, delete and rename, all to the given listener.
 */
public class PlayListMoreDialog extends Dialog {

    public PlayListMoreDialog(Context context, String name, View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must follow requestWindowFeature, which is refused once content has been set.
        setContentView(R.layout.playlist_more_dialog);

        TextView nameText = (TextView) findViewById(R.id.tv_playlist_more_name);
        // The name is only shown here; nothing in this dialog changes it, renaming included.
        nameText.setText(name);

        LinearLayout playLayout = (LinearLayout) findViewById(R.id.ll_play);
        playLayout.setOnClickListener(listener);
        LinearLayout addLayout = (LinearLayout) findViewById(R.id.ll_add);
        addLayout.setOnClickListener(listener);
        LinearLayout deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        deleteLayout.setOnClickListener(listener);
        LinearLayout renameLayout = (LinearLayout) findViewById(R.id.ll_rename);
        renameLayout.setOnClickListener(listener);
    }
}
