/*
 * Feeds the dialog's items list to the ListView, reading dialog.items on each call so that a
 * replaced list appears after notifyDataSetChanged. getView inflates or reuses a row and binds its
 * name, icon and check state. It then gives the checkbox a listener tied to the row position.
 */
package com.pelnotra.filechoose.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.filechoose.R;

class FileListAdapter extends BaseAdapter{

		final FileChooserDialog dialog;
		FileListAdapter(FileChooserDialog dialog){this.dialog = dialog;}
		@Override
		public int getCount() {
			return dialog.items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			if(convertView==null)
			{
				convertView=dialog.getLayoutInflater().inflate(R.layout.item_filelist, null);
				holder=new ViewHolder(this);
				holder.checkBox=(CheckBox)convertView.findViewById(R.id.check);
				holder.nameView=(TextView)convertView.findViewById(R.id.name);
				holder.iconView=(ImageView)convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			}
			else{
				holder=(ViewHolder)convertView.getTag();
			}
			holder.checkBox.setTag(position);
			FileItem item=dialog.items.get(position);
			holder.nameView.setText(item.getName());
		   //先設定 check 是否啟動
			if(item.checked)
			{
				// Both branches set the box explicitly, because a reused row keeps the state of
				// the item it last showed.
				holder.checkBox.setChecked(true);
			}
			else holder.checkBox.setChecked(false);
		   //再設定 folder or file
			if(item.directory)
			{
				holder.iconView.setImageResource(R.drawable.folder);

			}
			else holder.iconView.setImageResource(R.drawable.file);

			// A fresh listener is attached on every bind, so a recycled checkbox acts on its
			// current position rather than an old one.
			holder.checkBox.setOnClickListener(new CheckClickListener(this,holder,position));
			return convertView;
			
		}

	}
