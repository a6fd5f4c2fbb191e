/*
 * Reports the checked item's path, or null when none is checked, to the listener and dismisses the
 * dialog. Without a listener the dialog stays open, but saved scroll positions are cleared either
 * way.
 */
package com.pelnotra.filechoose.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	final FileChooserDialog dialog;
	
	ConfirmClickListener(FileChooserDialog dialog){ this.dialog = dialog; }

	@Override
	public void onClick(View v) {
		//沒有勾選項目時回傳 null
		if(dialog.selectedIndex==-1){
			if(dialog.listener!=null)
			{
				dialog.listener.onPathChosen(null);
				dialog.dismiss();
			}
			
		}
		else {
			if(dialog.listener!=null)
			{
				dialog.listener.onPathChosen(dialog.items.get(dialog.selectedIndex).getPath());
				dialog.dismiss();
			}
		}
		dialog.positionMemory.clear();
	}

}
