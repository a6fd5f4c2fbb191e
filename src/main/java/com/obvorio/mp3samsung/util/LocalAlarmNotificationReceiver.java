/*
 * When its broadcast arrives, builds an intent for WelcomeActivity, wraps it in a PendingIntent
 * and posts a notification with the app name as title and the reminder text. The notification
 * manager gets the same id each time, so a new reminder replaces one still shown instead of adding
 * a second.
 */
package com.obvorio.mp3samsung.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.obvorio.mp3samsung.WelcomeActivity;
import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * Receives the reminder alarm MainActivity sets and posts a notification that opens the app.
 */
public class LocalAlarmNotificationReceiver extends BroadcastReceiver {

    private static final int REMINDER_ID = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent openIntent = new Intent(context, WelcomeActivity.class);
        // A receiver's context is not an Activity, so the started activity needs its own task.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Auto-cancel removes the notification once it is tapped, and the content intent then
        // opens WelcomeActivity.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(REMINDER_ID, builder.build());
    }
}
