/*
 * Cancel handler for the delete-confirmation dialog built by ItemMenuClickListener. It only
 * dismisses the dialog, leaving the file and the database as they were.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.obvorio.mp3samsung.view.CreatPlayListDialog;

class CancelDialogListener implements View.OnClickListener {
    final ItemMenuClickListener menuListener;
    final CreatPlayListDialog dialog;

    CancelDialogListener(ItemMenuClickListener menuListener, CreatPlayListDialog dialog) {
        this.menuListener = menuListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
