/*
 * Holds the subviews of one self ad page; FbSelfAdsPagerAdapter fills it and stores it as the
 * view's tag.
 */
package com.obvorio.mp3samsung.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class SelfAdHolder {
    public TextView titleView;
    public TextView descriptionView;
    public SimpleDraweeView coverView;
    public Button actionButton;
}
