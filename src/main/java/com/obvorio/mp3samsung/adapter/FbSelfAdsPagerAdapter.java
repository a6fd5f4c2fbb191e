/*
 * Pages through ads: the first nativeAds.size() positions are native ads and the rest are entries
 * of selfAds, a list this class owns and refills through setSelfAds. getItemViewType splits the
 * two kinds, and getView creates or reuses a view with the matching holder. Only self ads get
 * their texts, icon and tag bound here. With showAllAsLoop set, getCount reports Integer.MAX_VALUE
 * and getRealPosition wraps positions; the constructor sets it to false. getItemDuration gives
 * each page's display time, taken from preferences or from the self ad.
 */
package com.obvorio.mp3samsung.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galaxymp3.musica7.a7samsunglibrary.selfads.AdsPagerAdapter;
import com.galaxymp3.musica7.a7samsunglibrary.selfads.SelfAd;
import com.obvorio.mp3samsung.util.PreferenceHelper;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.LinkedList;
import java.util.List;

public class FbSelfAdsPagerAdapter extends AdsPagerAdapter {

    public final String logTag = getClass().getSimpleName() + "---";

    private Context context;

    private List<SelfAd> selfAds;
    private final LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Only ever assigned false in this class, so counts and positions are used as given.
     */
    private boolean showAllAsLoop;

    public FbSelfAdsPagerAdapter(Context context, View.OnClickListener listener) {
        super(context);

        this.context = context;

        this.clickListener = listener;

        this.inflater = LayoutInflater.from(context);

        this.showAllAsLoop = false;

        this.selfAds = new LinkedList<>();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int adType = getItemViewType(position);
        SelfAdHolder selfVH = null;
        NativeAdHolder nativeVH = null;

        // With no view to reuse, the holder kind follows the view type.
        if ( convertView == null ) { // no view to reuse
            switch ( adType ) {
                case 0: // native ad
                    nativeVH = new NativeAdHolder();
                    convertView = createNativeAdView(nativeVH);
                    break;
                case 1: // self ad
                    selfVH = new SelfAdHolder();
                    convertView = createSelfAdView(selfVH);
                    break;
            }
        } else {
            switch ( adType ) {
                case 0: // native ad
                    // A recycled view may carry the other holder kind; in that case a new view is
                    // built instead of casting the tag.
                    Object obj = convertView.getTag();
                    if ( obj instanceof NativeAdHolder ) {
                        nativeVH = (NativeAdHolder) obj;
                    } else {
                        nativeVH = new NativeAdHolder();
                        convertView = createNativeAdView(nativeVH);
                    }
                    break;
                case 1: // self ad
                    Object selfAdObj = convertView.getTag();
                    if (selfAdObj instanceof SelfAdHolder) {
                        selfVH = (SelfAdHolder) selfAdObj;
                    } else {
                        selfVH = new SelfAdHolder();
                        convertView = createSelfAdView(selfVH);
                    }
                    break;
            }
        }

        // Only self ads are bound here; native ad views are returned as inflated.
        switch (adType) {
            case 1:
                // The self ad index is the position past the native ads; e.g. with 2 native ads,
                // position 3 shows selfAds index 1.
                SelfAd selfAd = this.selfAds.get(getRealPosition(position) - nativeAds.size());
                selfVH.titleView.setText(selfAd.getTitle());
                selfVH.descriptionView.setText(selfAd.getDescribe());
                selfVH.actionButton.setText(selfAd.getAtc());
                // keep data
                selfVH.actionButton.setTag(selfAd);

                String iconUrl = selfAd.getIcon();
                // Without an icon URL, the cover is left as it was.
                if (!TextUtils.isEmpty(iconUrl)) {
                    selfVH.coverView.setImageURI(Uri.parse(iconUrl));
                }
                break;
        }

        return convertView;

    }


    private View createSelfAdView(SelfAdHolder selfVH) {
        View selfAdView = inflater.inflate(R.layout.item_self_ad, null, false);
        selfVH.titleView = (TextView) selfAdView.findViewById(R.id.self_ad_title);
        selfVH.coverView = (SimpleDraweeView) selfAdView.findViewById(R.id.self_ad_cover);
        selfVH.descriptionView = (TextView) selfAdView.findViewById(R.id.self_ad_desc);
        selfVH.actionButton = (Button) selfAdView.findViewById(R.id.self_ad_act_button);

        // The one listener serves both the button and the whole ad view.
        if ( this.clickListener != null ) {
            selfVH.actionButton.setOnClickListener(clickListener);
            selfAdView.setOnClickListener(clickListener);
        }

        selfAdView.setTag(selfVH);
        return selfAdView;
    }

    private View createNativeAdView(NativeAdHolder nativeVH) {
        View nativeAdView = inflater.inflate(R.layout.main_native_ad, null, false);
        nativeVH.titleView = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        nativeVH.descriptionView = (TextView) nativeAdView.findViewById(R.id.native_ad_description);
        nativeVH.coverView = (SimpleDraweeView) nativeAdView.findViewById(R.id.native_ad_img);
        nativeVH.actionButton = (Button) nativeAdView.findViewById(R.id.native_ad_act_button);
        nativeVH.choiceLayout = (LinearLayout) nativeAdView.findViewById(R.id.native_ad_choice);

        nativeAdView.setTag(nativeVH);
        return nativeAdView;
    }


    @Override
    public int getCount() {

        // Looping reports Integer.MAX_VALUE so a pager can scroll without end.
        return this.showAllAsLoop ? Integer.MAX_VALUE : getRealCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for positions inside the native ads, and 1 otherwise, including when nativeAds is
        // null or empty.
        return this.nativeAds != null && this.nativeAds.size() > 0 && position < this.nativeAds.size() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two holder kinds, matching types 0 and 1.
        return 2;
    }

    private int getRealPosition(int position) {
        // Wraps by the combined count; e.g. 5 ads and position 12 give 2.
        return this.showAllAsLoop ? (position % getRealCount()) : position;
    }

    private int getRealCount() {
        int result = 0;
        // A null list counts as empty.
        if ( this.nativeAds != null ) {
            result += this.nativeAds.size();
        }
        if ( this.selfAds != null ) {
            result += this.selfAds.size();
        }
        return result;
    }

    /**
     * Copies the given entries into the owned list instead of keeping the caller's list, then
     * refreshes the pages.
     */
    public void setSelfAds(List<SelfAd> selfAds) {
        if ( this.selfAds == null ) {
            this.selfAds = new LinkedList<>();
        }
        this.selfAds.clear();

        this.selfAds.addAll(selfAds);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemDuration(int position) {

        // Both the stored value (1500 when unset) and a self ad's duration are multiplied by 1000
        // on return; e.g. a self ad duration of 5 gives 5000.
        int dur = PreferenceHelper.getInstance(context).sharedPreferences.getInt("KEY_FB_DURATION_INT", 1500);

        // Only a position inside the self ads uses that ad's duration. Native ad positions,
        // positions past both lists and a null nativeAds keep the preference value.
        if ( this.nativeAds != null && position >= this.nativeAds.size() ) {
            int realPos = position - this.nativeAds.size();
            if ( realPos < this.selfAds.size() ) {
                dur = this.selfAds.get( realPos ).getDuration();
            }
        }

        return dur * 1000;

    }
}
