/*
 * Builds a dialog without a title bar from add_to_playlist_dialog, fills its list from the
 * playlist table when it is constructed, and wires up the caller's listeners. It keeps no state
 * and does no adding itself.
 */
package com.obvorio.mp3samsung.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelnotra.greendao.PlayList;
import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite entry goes to the click listener. The list below it holds the playlists by name,
 * in loadAll order, and one last entry to create a new playlist, so that entry's position equals
 * the number of playlists. Every list entry goes to the item listener.
 */
public class AddToPlayListDialog extends Dialog {

    public AddToPlayListDialog(Context context, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
        super(context);
        // requestWindowFeature must come before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_to_playlist_dialog);

        LinearLayout favoriteLayout = (LinearLayout) findViewById(R.id.ll_add_to_favorite);
        favoriteLayout.setOnClickListener(clickListener);

        // The playlists are read once here, so a playlist created while the dialog is open does
        // not appear until a new dialog is built.
        List<PlayList> playLists = AsusMusicPlayerApplication.getDaoSession().getPlayListDao().loadAll();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < playLists.size(); i++) {
            names.add(playLists.get(i).getName());
        }
        // The create entry is appended after the loop, so with 3 playlists, positions 0 to 2 are
        // playlists and position 3 is the create entry.
        names.add(context.getString(R.string.creat_playlist));

        ListView listView = (ListView) findViewById(R.id.lv_add_playlist);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(itemClickListener);
    }
}
