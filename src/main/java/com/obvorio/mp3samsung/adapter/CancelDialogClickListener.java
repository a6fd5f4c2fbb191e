/*
 * Handles the cancel button of the rename dialog. It only dismisses the dialog and leaves the
 * playlist and the adapter untouched.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.obvorio.mp3samsung.view.CreatPlayListDialog;

class CancelDialogClickListener implements View.OnClickListener {

	final PlayListAdapter adapter;
	final CreatPlayListDialog dialog;

	CancelDialogClickListener(PlayListAdapter adapter,
			CreatPlayListDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
