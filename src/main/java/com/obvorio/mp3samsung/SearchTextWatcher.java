/*
 * Text watcher that, on every change, sends the full current search text as a what == 1 message to
 * each of searchHandler, clearHandler and resultHandler that is not null. The text is read from
 * activity.searchEdit rather than from the callback arguments. The before and after callbacks do
 * nothing.
 */
package com.obvorio.mp3samsung;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final MainActivity activity;

    SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try{
            if(activity.searchHandler != null){
                Message msg = new Message();
                // The whole field is read on each change, so typing "ab" sends "a" and then "ab",
                // not single characters.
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

    @Override
    public void afterTextChanged(Editable s) {
    }
}
