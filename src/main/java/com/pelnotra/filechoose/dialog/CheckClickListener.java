/*
 * Keeps at most one row checked. A click reads the checkbox's new state, clears or moves the
 * dialog's selection index and updates the matching FileItem flags. It then sets the confirm
 * button to finish or cancel.
 */
package com.pelnotra.filechoose.dialog;

import android.util.Log;
import android.view.View;

import com.pelnotra.filechoose.R;

class CheckClickListener implements View.OnClickListener{

		final FileListAdapter adapter;
		final ViewHolder holder;
		final int position;
		
		CheckClickListener(FileListAdapter adapter, ViewHolder holder, int position) {
			this.adapter = adapter;
			this.holder = holder;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Log.i("CHECK==",""+holder.checkBox.isChecked());
			if(!holder.checkBox.isChecked())
			{
				adapter.dialog.items.get(position).setChecked(false);
				adapter.dialog.selectedIndex=-1;
			    adapter.dialog.confirmButton.setText(R.string.cancel);
				
			}
			else{
				adapter.dialog.confirmButton.setText(R.string.finish);
				if(adapter.dialog.selectedIndex==-1)
				{
					adapter.dialog.selectedIndex=position;
					adapter.dialog.items.get(position).setChecked(true);
				}
				else{
					// The previously checked item is unticked in the model and the list is
					// redrawn, so that row's checkbox also clears on screen.
					adapter.dialog.items.get(adapter.dialog.selectedIndex).setChecked(false);
					adapter.dialog.selectedIndex=position;
					adapter.dialog.items.get(position).setChecked(true);
					adapter.dialog.adapter.notifyDataSetChanged();
				}
				
			}
		}
		
	}
