/*
 * Shows the skin choices, each as a preview image, with a check mark on the skin currently stored
 * in ThemeManager. A skin entry is a string holding either a .jpg file path or a decimal drawable
 * resource id, and it is turned into a file URI or a res URI for the image view. Tapping a cell
 * stores that string as the skin through SkinClickListener. The listener then redraws this
 * adapter, so the check mark moves.
 */
package com.obvorio.mp3samsung.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvorio.mp3samsung.util.ThemeManager;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.List;

public class SkinAdapter extends BaseAdapter {

	Context context;
	private SkinViewHolder holder;
	private LayoutInflater inflater;
	private List<String> skins;
	private ThemeManager skinManager;

	public SkinAdapter(Context context, List<String> skins) {
		this.context = context;
		this.skins = skins;
		this.inflater = LayoutInflater.from(context);
		this.skinManager = ThemeManager.getInstance(context);
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return skins != null ? skins.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return skins.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new SkinViewHolder();
			convertView = this.inflater
					.inflate(R.layout.skin_item, null);
			holder.coverView = ((SimpleDraweeView) convertView
					.findViewById(R.id.fiv_bg));
			holder.cellLayout = ((LinearLayout) convertView
					.findViewById(R.id.ll_bg));
			holder.checkView = ((ImageView) convertView
					.findViewById(R.id.iv_check));
			convertView.setTag(holder);
		} else {
			holder = (SkinViewHolder) convertView.getTag();
		}

		// a skin is either a jpg file path or a drawable resource id
		String path = this.skins.get(position);
		Uri uri = null;
		if (path.endsWith(".jpg")) {
			uri = Uri.parse("file://" + path);
		} else {
			// Any other entry must parse as an int resource id, or parseInt throws
			// NumberFormatException.
			int resId = Integer.parseInt(path);
			uri = Uri.parse("res:///" + resId);
		}
		holder.coverView.setImageURI(uri);

		String curSkin = skinManager.getSkin();
		String curTheme = skinManager.getThemeName();
		// Only three theme names pick a check icon; other themes keep the icon the view already
		// has.
		if(!TextUtils.isEmpty(curSkin)){
			if(curTheme.equals("themeDefault")){
				holder.checkView.setImageResource(R.drawable.icon_choose_skin);
			}else if(curTheme.equals("themeBlue")){
				holder.checkView.setImageResource(R.drawable.icon_choose_skin_blue);
			}else if(curTheme.equals("themeGreen")){
				holder.checkView.setImageResource(R.drawable.icon_choose_skin_green);
			}
		}
		// Visibility is set on every bind because rows are recycled, and only entries equal to the
		// stored skin show the check.
		if(curSkin.equals(path)){
			holder.checkView.setVisibility(View.VISIBLE);
		}else {
			holder.checkView.setVisibility(View.GONE);
		}
		holder.cellLayout.setOnClickListener(new SkinClickListener(this,path));
		return convertView;
	}

	public void setSkins(List<String> skins) {
		this.skins = skins;
		notifyDataSetChanged();
	}

}
