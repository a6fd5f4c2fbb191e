package com.obvorio.mp3samsung.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holder for a row with a more container, a cover and an image view.
 */
class AudioItemViewHolderExtra {
	LinearLayout moreContainer;
	SimpleDraweeView coverView;
	ImageView imageView;
}
