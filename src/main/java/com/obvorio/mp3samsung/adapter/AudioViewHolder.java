/*
 * Caches an audio row's child views, found once when the row is inflated, so AudioAdapter can
 * rebind recycled rows without looking them up again.
 */
package com.obvorio.mp3samsung.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class AudioViewHolder {
	SimpleDraweeView coverView;
	TextView titleView;
	TextView authorView;
	LinearLayout moreButton;
	LinearLayout addButton;
	RelativeLayout container;
	ImageView moreIcon;
}
