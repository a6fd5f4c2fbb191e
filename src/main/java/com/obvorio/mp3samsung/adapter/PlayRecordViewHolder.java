/*
 * Caches a play record row's title, singer and delete views.
 */
package com.obvorio.mp3samsung.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PlayRecordViewHolder {
	TextView titleView;
	TextView authorView;
	ImageView deleteView;
}
