/*
 * Shows the saved playlists followed by one extra row for adding a playlist, backed by an empty
 * PlayList appended to the list. Each real row shows a themed icon, the name and the audio count.
 * Its more button opens a PlayListMoreDialog, whose clicks go to the shared
 * PlayListActionListener. The package-private fields playLists, context, daoSession, moreDialog
 * and moreIndex are shared state that the listener classes read and write directly. The adapter
 * also opens the rename dialog and runs the join query that loads a playlist's audios.
 */
package com.obvorio.mp3samsung.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.DaoSession;
import com.pelnotra.greendao.PlayList;
import com.pelnotra.greendao.PlayListAudio;
import com.pelnotra.greendao.PlayListAudioDao;
import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;
import com.obvorio.mp3samsung.view.PlayListMoreDialog;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.List;

public class PlayListAdapter extends BaseAdapter{
	/**
	 * The last element is the placeholder appended by the constructor and by setPlayLists, and
	 * getItemViewType relies on it being there.
	 */
	List<PlayList> playLists;
	Context context;
	private LayoutInflater inflater;
	private PlayListViewHolder viewHolder;
	DaoSession daoSession;
	PlayListMoreDialog moreDialog;
	/**
	 * Position of the playlist whose more dialog is open; PlayListActionListener reads it to pick
	 * its playlist.
	 */
	int moreIndex;
	private String theme = "themeDefault";
	/**
	 * One listener instance serves every more dialog, because it reads moreIndex instead of
	 * holding a playlist.
	 */
	View.OnClickListener actionListener = new PlayListActionListener(this);
	public PlayListAdapter(Context context,List playLists){
		this.context = context;
		this.playLists = playLists;
		// empty trailing item backs the "add playlist" row
		PlayList playList = new PlayList();
		// The placeholder is added to the caller's own list, so the caller sees the extra item
		// too.
		this.playLists.add(playList);
		inflater = LayoutInflater.from(context);
		daoSession = AsusMusicPlayerApplication.getDaoSession();
		
	}
	@Override
	public int getItemViewType(int position) {
		// Only the last position is type 1, the add row. For example, with 3 saved playlists the
		// list holds 4 items and position 3 is the add row.
		return playLists.size()-1==position?1:0;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public View getView(int position,View convertView,ViewGroup parent){
		int viewType = getItemViewType(position);
		if(convertView==null){
			// Because getViewTypeCount returns 2, the list hands back only recycled views of the
			// same type, so a type 0 row's tag always has its views set.
			viewHolder = new PlayListViewHolder();
			switch (viewType) {
			case 0:
				convertView = inflater.inflate(R.layout.playlist_item, parent, false);
				viewHolder.countView = ((TextView)convertView.findViewById(R.id.tv_playlist_count));
				viewHolder.nameView = ((TextView)convertView.findViewById(R.id.tv_playlist_name));
				viewHolder.moreButton = ((LinearLayout)convertView.findViewById(R.id.ll_playlist_more));
				viewHolder.iconView = ((ImageView)convertView.findViewById(R.id.iv_playlist));
				break;
			case 1:
				convertView = inflater.inflate(R.layout.playlist_add_item, parent, false);
				break;
			}
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (PlayListViewHolder)convertView.getTag();
		}
		switch (viewType) {
		case 0:
			// A theme name not matched here leaves the icon the view already shows.
			if(!TextUtils.isEmpty(theme)){
				if(theme.equals("themeDefault")){
					viewHolder.iconView.setImageResource(R.drawable.icon_playlist);
				}else if(theme.equals("themeBlue")){
					viewHolder.iconView.setImageResource(R.drawable.icon_playlist_blue);
				}else if(theme.equals("themeGreen")){
					viewHolder.iconView.setImageResource(R.drawable.icon_playlist_green);
				}else if(theme.equals("themeOrange")){
					viewHolder.iconView.setImageResource(R.drawable.icon_playlist_orange);
				}else if(theme.equals("themeRed")){
					viewHolder.iconView.setImageResource(R.drawable.icon_playlist_red);
				}else if(theme.equals("themeDarkblue")){
					viewHolder.iconView.setImageResource(R.drawable.icon_playlist_darkblue);
				}
			}
			// For example, audioCount 5 shows "5 " followed by the total_music string.
			viewHolder.countView.setText(playLists.get(position).getAudioCount()+" "+context.getResources().getString(R.string.total_music));
			viewHolder.nameView.setText(playLists.get(position).getName());
			// A new listener is made on every bind so that it captures this row's current
			// position, not one left from a recycled view.
			viewHolder.moreButton.setOnClickListener(new PlayListMoreClickListener(this, position));
			break;
		}
		return convertView;
	}
	@Override
	public int getCount() {
		return playLists.size();
	}
	@Override
	public Object getItem(int position) {
		return playLists.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * removeItem and insertItem edit the list in place, and their positions count the add row as
	 * part of the list.
	 */
	public void removeItem(int position) {
		playLists.remove(position);
		notifyDataSetChanged();
	}
	public void insertItem(PlayList list,int position) {
		playLists.add(position,list);
		notifyDataSetChanged();
	}
	/**
	 * Pass a list without the placeholder, because one is appended here.
	 */
	public void setPlayLists(List<PlayList> playLists) {
		this.playLists = playLists;
		PlayList playList = new PlayList();
		this.playLists.add(playList);
		notifyDataSetChanged();
	}
	public void setTheme(String theme){
		this.theme = theme;
		notifyDataSetChanged();
	}
	/**
	 * Reuses the create-playlist dialog layout, with the rename title and the current name filled
	 * in. Saving goes to CreatePlayListClickListener, which updates this same PlayList object.
	 */
	public void showRenameDialog(PlayList playList) {
		CreatPlayListDialog dialog = new CreatPlayListDialog(context);
		dialog.setContentView(R.layout.creat_playlist_dialog);
		EditText nameInput = (EditText)dialog.findViewById(R.id.etFileName);
		Button saveBtn = (Button)dialog.findViewById(R.id.btnSave);
		Button cancelBtn = (Button)dialog.findViewById(R.id.btnCancel);
		TextView title = (TextView)dialog.findViewById(R.id.tv_file_tips);
		title.setText(R.string.playlist_rename);
		nameInput.setText(playList.getName());
		saveBtn.setOnClickListener(new CreatePlayListClickListener(this, nameInput, playList, dialog));
		cancelBtn.setOnClickListener(new CancelDialogClickListener(this, dialog));
		dialog.show();
	}
	public List<Audio> loadAudiosOf(Long id){
		// audios joined through the playlist relation table
		de.greenrobot.dao.query.QueryBuilder<Audio> builder = daoSession.getAudioInfoDao().queryBuilder();
		// Joins Audio to PlayListAudio on AudioId and keeps the rows whose PlayListId equals id,
		// which gives the playlist's audios.
		builder.join(PlayListAudio.class, PlayListAudioDao.Properties.AudioId).where(PlayListAudioDao.Properties.PlayListId.eq(id));
		return builder.list();
	}
}
