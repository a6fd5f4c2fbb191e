/*
 * Click handler that starts SearchSingActivity with an explicit intent from MainActivity and then
 * dismisses the dialog it was given.
 */
package com.obvorio.mp3samsung;

import android.content.Intent;
import android.view.View;

import com.obvorio.mp3samsung.activity.SearchSingActivity;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;

class SearchSingOpenListener implements View.OnClickListener {
    final MainActivity activity;
    final CreatPlayListDialog dialog;

    SearchSingOpenListener(MainActivity activity, CreatPlayListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchSingActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
