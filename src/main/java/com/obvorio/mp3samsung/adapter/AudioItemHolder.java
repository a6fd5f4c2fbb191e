/*
 * Caches the subviews of one audio row so a recycled row skips the lookups; AudioListAdapter
 * stores it as the row's tag.
 */
package com.obvorio.mp3samsung.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class AudioItemHolder {
    SimpleDraweeView coverView;
    TextView titleView, authorView;
    LinearLayout moreLayout,addLayout;
    RelativeLayout container;
}
