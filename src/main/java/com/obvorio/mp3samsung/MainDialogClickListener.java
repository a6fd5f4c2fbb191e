/*
 * Handles clicks in the rate dialog by view id. The feedback view sends feedback through
 * FeedHelper and then closes the dialog, the other listed view only closes it, and any other id is
 * ignored.
 */
package com.obvorio.mp3samsung;

import android.view.View;

import com.obvorio.mp3samsung.util.FeedHelper;
import com.samsungmusicstyle.samsunga7mp3.R;

class MainDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.mTvFeed:
                FeedHelper.sendFeedback(activity.context);
                // rateDialog may not exist when this runs, so it is checked for null before it is
                // dismissed.
                if (activity.rateDialog != null)
                {
                    activity.rateDialog.dismiss();
                }
                break;

            case R.id.mTVikown:
                if (activity.rateDialog != null)
                {
                    activity.rateDialog.dismiss();
                }
                break;

            default:
                break;
        }
    }
}
