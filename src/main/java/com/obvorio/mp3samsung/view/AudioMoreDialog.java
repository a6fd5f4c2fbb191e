/*
 * A dialog without a title bar, built from audio_more_dialog, that shows the song title and sends
 * every option to one listener, which tells the options apart by view id.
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
 * A song's menu: set as ringtone, add to the play queue, remove from the list and delete, all to
 * the given listener. Removing only applies to the favourites (listType 3) and to a playlist
 * (listType 4), so its entry is hidden for the other lists.
 */
public class AudioMoreDialog extends Dialog {

    public AudioMoreDialog(Context context, String title, View.OnClickListener listener, int listType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above has to run before this call, or the window rejects it.
        setContentView(R.layout.audio_more_dialog);

        TextView titleText = (TextView) findViewById(R.id.tv_audio_more_title);
        titleText.setText(title);

        LinearLayout ringtoneLayout = (LinearLayout) findViewById(R.id.ll_set_ringtone);
        ringtoneLayout.setOnClickListener(listener);
        LinearLayout addLayout = (LinearLayout) findViewById(R.id.ll_add);
        addLayout.setOnClickListener(listener);
        LinearLayout removeLayout = (LinearLayout) findViewById(R.id.ll_remove);
        removeLayout.setOnClickListener(listener);
        // Any list type other than 3 or 4 hides the remove entry; GONE also takes it out of the
        // layout, so it cannot be tapped even though it still has the listener.
        if (listType != 3 && listType != 4) {
            removeLayout.setVisibility(View.GONE);
        }
        LinearLayout deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        deleteLayout.setOnClickListener(listener);
    }
}
