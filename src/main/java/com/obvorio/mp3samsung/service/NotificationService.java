/*
 * Builds a single notification that is always posted under the same id, so each call replaces the
 * last one instead of adding another. The service posts it when started. The static form is called
 * by AudioService after every play and after a lock screen setting change. The lock_screen
 * preference, false by default, chooses public or secret visibility.
 */
package com.obvorio.mp3samsung.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.obvorio.mp3samsung.activity.ActivityAudioPlay;
import com.obvorio.mp3samsung.util.PreferenceHelper;
import com.pelnotra.greendao.Audio;
import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * Keeps the now-playing notification: title and singer of the current song, a tap opens the
 * now-playing screen. It shows on the lock screen only when the "lock_screen" preference is true.
 */
public class NotificationService extends Service {

    private static final int NOW_PLAYING_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNowPlaying(getApplicationContext());
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Posts (or replaces) the notification for AudioService.playList.get(currentIndex); does
     * nothing while no song of the list is current.
     */
    static void showNowPlaying(Context context) {
        if (AudioService.playList == null || AudioService.currentIndex < 0
                || AudioService.currentIndex >= AudioService.playList.size()) {
            return;
        }
        Audio audio = AudioService.playList.get(AudioService.currentIndex);
        boolean onLockScreen = PreferenceHelper.getInstance(context).sharedPreferences.getBoolean("lock_screen", false);

        // NEW_TASK is needed because the screen is started from a non-activity context, such as
        // the application or the service.
        Intent intent = new Intent(context, ActivityAudioPlay.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and no flags, so every call gets back a PendingIntent for the same target
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Secret visibility hides the notification on a secure lock screen; public shows it in
        // full.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(audio.getTitle())
                .setContentText(audio.getSinger())
                .setContentIntent(pendingIntent)
                .setVisibility(onLockScreen ? NotificationCompat.VISIBILITY_PUBLIC : NotificationCompat.VISIBILITY_SECRET);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOW_PLAYING_ID, builder.build());
    }
}
