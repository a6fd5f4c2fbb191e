/*
 * Keyboard action listener that reacts only to the search action key. It sends the current search
 * text as a what == 1 message to each of the activity's searchHandler, clearHandler and
 * resultHandler that is not null, and an exception from any of these sends is caught and printed.
 */
package com.obvorio.mp3samsung;

import android.os.Message;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MainActivity activity;

    SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try{
                if(activity.searchHandler != null){
                    // Each handler gets its own Message because a Message already queued cannot be
                    // sent again; sending the same one twice throws.
                    Message msg = new Message();
                    msg.obj = activity.searchEdit.getText().toString();
                    msg.what = 1;
                    activity.searchHandler.sendMessage(msg);
                }
                if(activity.clearHandler != null){
                    Message msg = new Message();
                    msg.obj = activity.searchEdit.getText().toString();
                    msg.what = 1;
                    activity.clearHandler.sendMessage(msg);
                }
                if(activity.resultHandler != null){
                    Message msg = new Message();
                    msg.obj = activity.searchEdit.getText().toString();
                    msg.what = 1;
                    activity.resultHandler.sendMessage(msg);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // Returning false reports the action as not consumed, so the TextView's default handling
        // for it still runs.
        return false;

    }
}
