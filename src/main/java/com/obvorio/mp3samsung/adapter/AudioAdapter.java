/*
 * Binds Audio records to list rows in one of two layouts chosen at construction: viewType 101
 * gives singer rows with a song count, 201 gives album rows with the singer. A new row view gets a
 * placeholder cover picked from the current theme string. Each bind then loads the cover either
 * from the system album-art URI or from the audio's own cover path. Rows are reused through an
 * AudioViewHolder stored as the view's tag, and setTheme and setAudios replace state and redraw.
 */
package com.obvorio.mp3samsung.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.DaoSession;
import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.obvorio.mp3samsung.util.MediaUris;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.List;

public class AudioAdapter extends BaseAdapter{
	private Context context;
	private List<Audio> audios;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call, either to a new holder or to the one tagged on the
	 * recycled view, so it carries nothing between calls.
	 */
	private AudioViewHolder holder;
	/**
	 * Chooses both the inflated layout and the texts: 101 means singer rows, 201 means album rows.
	 */
	private int viewType;
	private DaoSession daoSession;
	/**
	 * Read only when a row view is first inflated, to pick that view's placeholder image.
	 */
	private String theme = "themeDefault";
	public AudioAdapter(Context context,List audios,int viewType){
		this.context =context;
		this.audios = audios;
		this.viewType = viewType;
		inflater = LayoutInflater.from(context);
		daoSession = AsusMusicPlayerApplication.getDaoSession();
	}
	@Override
	public int getCount() {
		return audios.size();
	}
	@Override
	public Object getItem(int position) {
		return audios.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and change when setAudios swaps
		// the list.
		return position;
	}
	@Override
	public View getView(int position,View convertView,ViewGroup parent){
		if(convertView==null){
			holder = new AudioViewHolder();
			// Both layouts must contain every id looked up below, because the holder is filled the
			// same way for either one.
			if(viewType==101){
				convertView = inflater.inflate(R.layout.singer_item, null);
			}else if(viewType==201){
				convertView = inflater.inflate(R.layout.audio_item, null);
			}
			holder.coverView = ((SimpleDraweeView)convertView.findViewById(R.id.fiv_audio));
			holder.titleView = ((TextView)convertView.findViewById(R.id.tv_title));
			holder.authorView = ((TextView)convertView.findViewById(R.id.tv_author));
			holder.moreButton = ((LinearLayout)convertView.findViewById(R.id.ll_more));
			holder.addButton = ((LinearLayout)convertView.findViewById(R.id.ll_add));
			holder.container = ((RelativeLayout)convertView.findViewById(R.id.container));
			holder.moreIcon = ((ImageView)convertView.findViewById(R.id.iv_more));
			
			//加载默认的图片
			GenericDraweeHierarchy hierarchy = holder.coverView.getHierarchy();
			// A theme name not matched here sets no placeholder, which leaves the hierarchy's own
			// default.
			if (theme.equals("themeDefault")) {
				hierarchy.setPlaceholderImage(R.drawable.icon_cover_default);
			} 
			else if (theme.equals("themeBlue")) {
				hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_blue);
			} 
			else if (theme.equals("themeGreen")) {
				hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_green);
			}
			else if (theme.equals("themeOrange")) {
				hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_orange);
			}
			else if (theme.equals("themeRed")) {
				hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_red);
			}
			else if (theme.equals("themeDarkblue")) {
				hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_darkblue);
			}
			// The tag lets a recycled view return its holder in the else branch, which skips the
			// findViewById lookups.
			convertView.setTag(holder);
		}else {
			holder = (AudioViewHolder)convertView.getTag();
		}
		
		// audios from the system media database load their cover by album id
		if("SrcFromSysDb".equals(audios.get(position).getSrcType())){
			// albumId is stored as a string and must hold a decimal number, or parseLong throws
			// NumberFormatException. For example, album id 12 gives the album-art base URI with
			// /12 appended.
			Uri uri = ContentUris.withAppendedId(MediaUris.ALBUM_ART_URI, Long.parseLong(audios.get(position).getAlbumId()));
			holder.coverView.setImageURI(uri);
		}else {
			String path = audios.get(position).getCoverPath();
			// With a null or empty cover path, setImageURI is not called, so the view keeps
			// whatever image it already shows.
			if (!TextUtils.isEmpty(path)) {
				holder.coverView.setImageURI(Uri.parse(path));
			}
		}
		
		
		
		// These are reset on every bind because the views are reused. Both row kinds hide the add
		// button and show the right-pointing more icon.
		holder.addButton.setVisibility(View.GONE);
		holder.moreIcon.setImageResource(R.drawable.icon_playlist_more_right);
		if(viewType==101){
			holder.titleView.setText(audios.get(position).getSinger());
			// The song count comes first, then a space, then the total_music string, e.g. "8 songs".
			holder.authorView.setText(audios.get(position).getCount()+" "+context.getResources().getString(R.string.total_music));
		}else if(viewType==201){
			// Album rows show the album name as the title and the singer as the subtitle.
			holder.titleView.setText(audios.get(position).getAlbum());
			holder.authorView.setText(audios.get(position).getSinger());
		}
		return convertView;
	}
	public void setTheme(String theme){
		this.theme = theme;
		notifyDataSetChanged();
	}
	public void setAudios(List<Audio> audios) {
		this.audios = audios;
		notifyDataSetChanged();
	}
}
