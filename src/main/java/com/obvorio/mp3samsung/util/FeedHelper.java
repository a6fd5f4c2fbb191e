/*
 * Static helpers with no state of their own: one opens an email chooser for feedback, one sets a
 * view's margins and asks for a new layout, and one reads the status bar height from the
 * platform's dimen resource. They do not call one another, and each works only on the context,
 * view or activity it is handed.
 */
package com.obvorio.mp3samsung.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * Feedback mail and small layout helpers.
 */
public class FeedHelper {

    /**
     * Opens a mail app (through the chooser) with a feedback mail whose subject names the app.
     */
    public static void sendFeedback(Context context) {
        // ACTION_SENDTO with a bare mailto: URI is handled only by mail apps, and it leaves the
        // recipient for the user to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.feedback_subject));
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.feedback_chooser));
        // Starting an activity from a context that is not an Activity, such as the application
        // context, throws unless FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that
        // case.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Sets the view's margins in pixels; views whose layout params have no margins are left as
     * they are.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Changing the params object alone does not move the view; requestLayout makes the
            // parent measure and lay it out again with the new margins.
            view.requestLayout();
        }
    }

    /**
     * The status bar height in pixels from the system dimen "status_bar_height", 0 when the
     * system has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no resource of that name exists, so any positive id counts
        // as found.
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
