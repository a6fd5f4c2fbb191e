/*
 * Caches a playlist row's icon, name, count and more-button views for PlayListAdapter to reuse.
 */
package com.obvorio.mp3samsung.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PlayListViewHolder {
	ImageView iconView;
	TextView nameView;
	TextView countView;
	LinearLayout moreButton;
}
