/*
 * Lists audio records as rows of title and dash-prefixed singer, each with a delete icon. The
 * delete icon gets a PlayRecordDeleteListener bound to its row position. That listener removes the
 * entry from AudioService's queue and redraws this adapter.
 */
package com.obvorio.mp3samsung.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.greendao.Audio;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.List;

public class PlayRecordAdapter extends BaseAdapter{
	private Context context;
	private List<Audio> records;
	private LayoutInflater inflater;
	private PlayRecordViewHolder holder;
	/**
	 * The list is held by reference. PlayRecordDeleteListener removes from AudioService.playList,
	 * so a deleted row only disappears when records is that same list.
	 */
	public PlayRecordAdapter(Context context,List records){
		this.context = context;
		this.records = records;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			holder = new PlayRecordViewHolder();
			convertView = inflater.inflate(R.layout.play_record_item, null);
			holder.titleView = ((TextView)convertView.findViewById(R.id.tv_title));
			holder.authorView = ((TextView)convertView.findViewById(R.id.tv_author));
			holder.deleteView = ((ImageView)convertView.findViewById(R.id.iv_delete_one));
			convertView.setTag(holder);
		}else {
			holder = (PlayRecordViewHolder)convertView.getTag();
		}
		holder.titleView.setText(records.get(position).getTitle());
		// For example, a singer name shows as "-" directly followed by that name.
		holder.authorView.setText("-"+records.get(position).getSinger());
		// The listener is made on every bind so that it carries the position the row shows now.
		holder.deleteView.setOnClickListener(new PlayRecordDeleteListener(this, position));
		return convertView;
	}
	@Override
	public int getCount() {
		return records.size();
	}
	@Override
	public Object getItem(int position) {
		return records.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * The constructor's reference rule holds here too: deletions show up only when this list is
	 * the queue itself.
	 */
	public void setRecords(List<Audio> records) {
		this.records = records;
		notifyDataSetChanged();
	}
}
