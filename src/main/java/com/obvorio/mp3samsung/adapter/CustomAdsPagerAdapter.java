/*
 * Supplies the view for each ad shown by the AdsPagerAdapter base. inflateAdItem inflates the ad
 * layout, stores its title, cover, description and action button in the given ViewHolder, and
 * returns the inflated root.
 */
package com.obvorio.mp3samsung.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galaxymp3.musica7.a7samsunglibrary.selfads.AdsPagerAdapter;
import com.samsungmusicstyle.samsunga7mp3.R;

public class CustomAdsPagerAdapter extends AdsPagerAdapter {

    public CustomAdsPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View inflateAdItem(ViewHolder vh) {

        // Uses the base class's inflater; with a null parent, no layout params are taken from a
        // container.
        View selfView = inflater.inflate(R.layout.skin_item_self_ad, null, false);

        vh.titleText = (TextView) selfView.findViewById(R.id.custom_ad_title);
        vh.iconView = (SimpleDraweeView) selfView.findViewById(R.id.custom_ad_cover);
        vh.despText = (TextView) selfView.findViewById(R.id.custom_ad_desc);
        vh.atcBtn = (Button) selfView.findViewById(R.id.custom_ad_act_button);

        return selfView;
    }
}
