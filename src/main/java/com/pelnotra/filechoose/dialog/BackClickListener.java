/*
 * Handles the header back button by moving the shared dialog state up one level. At the storage
 * list it only logs, and at a volume's mount point it reloads the storage list. Deeper down it
 * lists the parent directory and restores the scroll position saved on entering.
 */
package com.pelnotra.filechoose.dialog;

import android.util.Log;
import android.view.View;

import com.pelnotra.filechoose.R;

import java.io.File;

//處理點選返回鍵的 listner
class BackClickListener implements View.OnClickListener{
	final FileChooserDialog dialog;
	
	BackClickListener(FileChooserDialog dialog){ this.dialog = dialog; }

	@Override
	public void onClick(View v) {
		if(dialog.atRoot){
				Log.d("back","typeselect");
		}
		
        //點選到 storage root
		else if(dialog.currentPath.equals(dialog.internalKey)||dialog.currentPath.equals(dialog.externalKey))
		{
			Log.d("back",dialog.currentPath);
			dialog.items=dialog.loadStorageRoots();
			dialog.adapter.notifyDataSetChanged();
			dialog.currentPath="";
			dialog.atRoot=true;
			dialog.titleView.setText(dialog.currentPath);
			dialog.selectedIndex=-1;
			dialog.confirmButton.setText(R.string.cancel);
			
		}
		else
		{
			Log.d("back",dialog.currentPath);
			//把目前路徑的 position 殺掉
			dialog.positionMemory.remove(dialog.currentPath);
			File current=new File(dialog.currentPath);
			dialog.items = dialog.listFiles(current.getParent(),dialog.foldersOnly);
			dialog.adapter.notifyDataSetChanged();
			// currentPath changes only after the parent has been listed, and the lookup below uses
			// the key ItemClickListener stored when this directory was entered.
			dialog.currentPath=current.getParent();
			//設定之前存好的 position
			Integer i =dialog.positionMemory.get(dialog.currentPath);
			// Skipped when none is saved or the parent now has fewer entries than the saved index.
			if(i!=null&&i<dialog.items.size()){
				dialog.listView.setSelection(i);
			}
			dialog.selectedIndex=-1;
			dialog.confirmButton.setText(R.string.cancel);
			dialog.titleView.setText(dialog.currentPath);
		}
	}
          
		
}
