/*
 * A plain holder for the views of one skin grid cell; it has no logic, and its fields start null.
 */
package com.obvorio.mp3samsung.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holder for a skin cell: the cell, its cover and its check mark.
 */
class SkinViewHolder {
	LinearLayout cellLayout;
	SimpleDraweeView coverView;
	ImageView checkView;
}
