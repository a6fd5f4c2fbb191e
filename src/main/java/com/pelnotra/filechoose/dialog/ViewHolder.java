/*
 * Caches a list row's checkbox, name and icon views, and is stored as the row's tag for reuse.
 */
package com.pelnotra.filechoose.dialog;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{
	final FileListAdapter adapter;
		ViewHolder(FileListAdapter adapter){ this.adapter = adapter; } 
		CheckBox checkBox;
		TextView nameView;
		ImageView iconView;
	}
