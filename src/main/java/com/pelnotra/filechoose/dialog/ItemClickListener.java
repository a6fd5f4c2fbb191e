/*
 * Handles row taps. A directory opens: the current scroll position is saved, its listing is loaded
 * into the dialog, the selection is reset and storage-list mode ends. Tapping a file only shows a
 * toast.
 */
package com.pelnotra.filechoose.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelnotra.filechoose.R;

import java.util.List;

//處理點選項目行為的 listener
class ItemClickListener implements AdapterView.OnItemClickListener{
	
	final FileChooserDialog dialog;
	
	ItemClickListener(FileChooserDialog dialog){ this.dialog = dialog; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final FileItem item=dialog.items.get(position);
		if(item.isDirectory()){
			//記下目前目錄的 position
			dialog.positionMemory.put(dialog.currentPath, position);
               List<FileItem> files = dialog.listFiles(item.getPath(),dialog.foldersOnly);
               dialog.items.clear();
               dialog.items=files;
               dialog.adapter.notifyDataSetChanged();
               // Saved positions apply only when backing out, so a newly opened directory starts
               // at the top.
               dialog.listView.setSelection(0);
               dialog.currentPath=item.getPath();
               dialog.titleView.setText(dialog.currentPath);
               dialog.selectedIndex=-1;
               dialog.confirmButton.setText(R.string.cancel);
               dialog.atRoot=false;
		}
		else{
			Toast.makeText(dialog.context, R.string.no_permission, Toast.LENGTH_SHORT).show();
		}
	}

}
