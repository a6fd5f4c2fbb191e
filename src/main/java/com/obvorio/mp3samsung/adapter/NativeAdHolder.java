/*
 * Holds the subviews of one native ad page; FbSelfAdsPagerAdapter fills it and stores it as the
 * view's tag for reuse.
 */
package com.obvorio.mp3samsung.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class NativeAdHolder {
    public TextView titleView;
    public TextView descriptionView;
    public SimpleDraweeView coverView;
    public Button actionButton;
    public LinearLayout choiceLayout;
}
