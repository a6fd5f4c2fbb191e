/*
 * Closes the create-playlist dialog without saving anything. onClick reads only the dialog, never
 * the MainFragment passed in.
 */
package com.obvorio.mp3samsung.fragment;

import android.view.View;

import com.obvorio.mp3samsung.view.CreatPlayListDialog;

class CancelDialogClickListener implements View.OnClickListener {

    final MainFragment mainFragment;
    final CreatPlayListDialog dialog;

    CancelDialogClickListener(MainFragment mainFragment, CreatPlayListDialog dialog) {
        this.mainFragment = mainFragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

}
