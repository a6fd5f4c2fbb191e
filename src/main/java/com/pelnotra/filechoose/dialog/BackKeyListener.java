package com.pelnotra.filechoose.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pelnotra.filechoose.R;

import java.io.File;

//處理返回鍵動作的class
class BackKeyListener implements DialogInterface.OnKeyListener{
	
	final FileChooserDialog dialog;
	
	BackKeyListener(FileChooserDialog dialog){ this.dialog = dialog; }

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode,
			KeyEvent event) {
		// Only the key-down event is handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK
		        && event.getAction() == KeyEvent.ACTION_DOWN) {
			//在 對話方塊的清單最上層
			if(dialog.atRoot){
				// Consuming the key keeps the dialog open at the top level.
				return true;
			}
		       //點選到 storage root
			else if(dialog.currentPath.equals(dialog.internalKey)||dialog.currentPath.equals(dialog.externalKey))
			{
				dialog.items=dialog.loadStorageRoots();
				dialog.adapter.notifyDataSetChanged();
    			dialog.currentPath="";
    			dialog.atRoot=true;
				dialog.titleView.setText(dialog.currentPath);
				dialog.selectedIndex=-1;
				dialog.confirmButton.setText(R.string.cancel);
				return true;
			}
			//還有 folder 可以顯示
			else
			{
				//把目前路徑的 position 殺掉
				dialog.positionMemory.remove(dialog.currentPath);
				// The parent is taken before currentPath is overwritten. The saved position comes
				// from ItemClickListener, which stored it when this child was entered.
				File current=new File(dialog.currentPath);
				dialog.items = dialog.listFiles(current.getParent(),dialog.foldersOnly);
    			dialog.adapter.notifyDataSetChanged();
    			dialog.currentPath=current.getParent();
    			//設定之前存好的 position
    			Integer i =dialog.positionMemory.get(dialog.currentPath);
    			// The parent may hold fewer entries than when the position was saved, so an
    			// out-of-range index is not applied, nor is a missing one (confirm clears them).
    			if(i!=null&&i<dialog.items.size()){
    				dialog.listView.setSelection(i);
    			}
    			dialog.selectedIndex=-1;
    			dialog.confirmButton.setText(R.string.cancel);
				dialog.titleView.setText(dialog.currentPath);
				return true;
			}
		       
		    }
		return false;
	}

}
