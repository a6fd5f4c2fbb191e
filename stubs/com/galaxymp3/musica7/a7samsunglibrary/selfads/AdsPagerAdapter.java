/*
 * Stand-in for the self-ads library's pager adapter: a list adapter over the ads in nativeAds,
 * each row made by inflateAdItem and filled from its SelfAd. The ad service itself is not rebuilt.
 */
package com.galaxymp3.musica7.a7samsunglibrary.selfads;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AdsPagerAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected List<SelfAd> nativeAds = new ArrayList<>();

    public static class ViewHolder {
        public TextView titleText;
        public SimpleDraweeView iconView;
        public TextView despText;
        public Button atcBtn;
    }

    public AdsPagerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** Makes an ad's row and sets the holder's views; the subclasses that show rows give it. */
    public View inflateAdItem(ViewHolder vh) {
        throw new UnsupportedOperationException(getClass().getName() + " gives no ad row");
    }

    public long getItemDuration(int position) {
        return nativeAds.get(position).getDuration() * 1000L;
    }

    @Override
    public int getCount() {
        return nativeAds.size();
    }

    @Override
    public Object getItem(int position) {
        return nativeAds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflateAdItem(vh);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        SelfAd ad = nativeAds.get(position);
        vh.titleText.setText(ad.getTitle());
        vh.despText.setText(ad.getDescribe());
        vh.atcBtn.setText(ad.getAtc());
        if (ad.getIcon() != null && !ad.getIcon().isEmpty()) {
            vh.iconView.setImageURI(Uri.parse(ad.getIcon()));
        }
        return convertView;
    }
}
