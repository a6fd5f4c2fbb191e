/*
 * Builds the popup from now_play_pop_window, gives its ListView a PlayRecordAdapter over the given
 * songs and the caller's item listener, then sizes and styles the window; the caller shows it.
 */
package com.obvorio.mp3samsung.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelnotra.greendao.Audio;
import com.obvorio.mp3samsung.adapter.PlayRecordAdapter;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.List;

/**
 * Lists the given songs through PlayRecordAdapter and hands a picked row to the listener. The
 * adapter's delete button removes from AudioService.playList, so a deleted row only disappears
 * here when the given list is that same list object. The window is full width and half the
 * screen high; a touch outside it closes it, which needs the background drawable.
 */
public class NowPlayPopWindow extends PopupWindow {

    public NowPlayPopWindow(Activity activity, List<Audio> audios, AdapterView.OnItemClickListener listener) {
        super(activity);
        // Inflated without a parent, so the root's own layout size is ignored and the width and
        // height set below decide the window's size.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.now_play_pop_window, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_now_play);
        listView.setAdapter(new PlayRecordAdapter(activity, audios));
        listView.setOnItemClickListener(listener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the display height in pixels at construction time, e.g. 960 on a screen 1920 px
        // high.
        setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        // Focusable lets the list take key and touch focus, and lets the back key close the
        // window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.white)));
    }
}
