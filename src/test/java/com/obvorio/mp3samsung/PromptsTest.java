/*
 * Robolectric tests for the prompts and bookkeeping that run when the main screen starts: the
 * lock-screen notice on first start, the rate dialog on the sixth start, the launcher shortcut
 * broadcast, the evening reminder alarm and the launch counters. Each test seeds one song through
 * the base class and calls startMain() one or more times. The effects are read through Robolectric
 * shadows (ShadowDialog, ShadowAlarmManager, the application's broadcast list) and through the
 * app's own SharedPreferences. The number of starts matters in every test, because the behaviour
 * depends on the launch count.
 */
package com.obvorio.mp3samsung;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obvorio.mp3samsung.util.LaunchStats;
import com.obvorio.mp3samsung.util.PreferenceHelper;
import com.obvorio.mp3samsung.view.RateDialog;
import com.samsungmusicstyle.samsunga7mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the same SharedPreferences object the app writes through PreferenceHelper, so
     * assertions see values the activity saved without reloading anything.
     */
    private SharedPreferences prefs() {
        return PreferenceHelper.getInstance(app).sharedPreferences;
    }

    /**
     * Starts the main screen once with a song present. It checks that the newest dialog is showing
     * and holds exactly one view with the lock-screen notice text, so callers get the first-start
     * prompt and not some other dialog.
     */
    private Dialog lockPrompt() throws Exception {
        song("Morning Light", "Anna Vale", "First Steps");
        startMain();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ArrayList<View> notice = new ArrayList<>();
        prompt.getWindow().getDecorView().findViewsWithText(notice, app.getString(R.string.lock_screen_notice), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, notice.size());
        return prompt;
    }

    @Test
    public void lockScreenPromptOnFirstStartOnlyAndItsOkStoresTheSetting() throws Exception {
        Dialog prompt = lockPrompt();
        prompt.findViewById(R.id.btnSave).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(prefs().getBoolean("lock_screen", false));

        // Counts every dialog shown so far. A second start that adds none proves the prompt does
        // not come back after OK.
        int shown = ShadowDialog.getShownDialogs().size();
        startMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void lockScreenPromptCancelOnlyClosesIt() throws Exception {
        Dialog prompt = lockPrompt();
        prompt.findViewById(R.id.btnCancel).performClick();
        assertFalse(prompt.isShowing());
        // contains() is used instead of getBoolean() so that a stored false would also fail:
        // Cancel must write nothing at all.
        assertFalse(prefs().contains("lock_screen"));
    }

    @Test
    public void ratePromptComesOnTheSixthStartAndItsFeedbackSendsMail() throws Exception {
        song("Morning Light", "Anna Vale", "First Steps");
        // Five starts must not end on a RateDialog, and the sixth must, which pins the threshold
        // to exactly the sixth launch.
        for (int i = 0; i < 5; i++) {
            startMain();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);
        MainActivity sixth = startMain();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog);
        assertTrue(rate.isShowing());

        rate.findViewById(R.id.mTvFeed).performClick();
        // The feedback click starts a chooser, and the mail intent sits inside it as EXTRA_INTENT,
        // so it is unwrapped before its action and scheme are checked.
        Intent chooser = shadowOf(sixth).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertFalse(rate.isShowing());
    }

    /**
     * peekNextScheduledAlarm returns the earliest pending alarm without removing it, so this can
     * be called again after each start.
     */
    private ShadowAlarmManager.ScheduledAlarm reminder() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    /**
     * Asserts that the reminder fires at 19:30 local time, then steps a calendar forward from
     * today one day at a time until its day of year matches. For an alarm tomorrow at 19:30 it
     * returns 1. The cap of 10 keeps the loop finite if no day matches.
     */
    private int daysToReminder() {
        ShadowAlarmManager.ScheduledAlarm alarm = reminder();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        Calendar day = Calendar.getInstance();
        int days = 0;
        while (day.get(Calendar.DAY_OF_YEAR) != at.get(Calendar.DAY_OF_YEAR) && days < 10) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        return days;
    }

    /**
     * Collects every install-shortcut broadcast sent since the test began, so its size counts all
     * shortcut requests across starts.
     */
    private List<Intent> shortcuts() {
        List<Intent> shortcuts = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                shortcuts.add(intent);
            }
        }
        return shortcuts;
    }

    @Test
    public void firstStartShortcutAndTheReminderByLaunchCount() throws Exception {
        song("Morning Light", "Anna Vale", "First Steps");
        startMain();
        assertEquals(1, shortcuts().size());
        assertEquals("Music Player", shortcuts().get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // Expected reminder offsets: 1 day after the first start, 2 after the second and third,
        // and 3 after the fourth. The shortcut count stays at 1, so only the first start requests
        // it.
        assertEquals(1, daysToReminder());
        startMain();
        assertEquals(1, shortcuts().size());
        assertEquals(2, daysToReminder());
        startMain();
        assertEquals(2, daysToReminder());
        startMain();
        assertEquals(3, daysToReminder());

        // Sending the scheduled PendingIntent directly runs what the alarm would trigger. Idling
        // the main looper lets the notification be posted under id 2.
        reminder().operation.send();
        ShadowLooper.idleMainLooper();
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        // getSavedIntent exposes the intent wrapped by the notification's content PendingIntent,
        // which shows that a tap opens WelcomeActivity.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void launchCountersAfterSeveralStarts() throws Exception {
        song("Morning Light", "Anna Vale", "First Steps");
        // Taken before the first start, so the stored last-launch time can be bounded between this
        // value and the current time.
        long before = System.currentTimeMillis();
        startMain();
        // Read after the first start and compared again after the third, which proves later starts
        // do not overwrite it.
        int firstLogin = prefs().getInt("FirstLogin", 0);
        startMain();
        startMain();
        assertEquals(3, prefs().getInt("mStartIndex", 0));
        assertEquals(3, prefs().getInt("mGotoPlayIndex", 0));
        // The default in this read is true, so getting false means the app itself wrote false.
        assertFalse(prefs().getBoolean("isShortCut", true));
        Calendar today = Calendar.getInstance();
        // The date is encoded as year*10000 + month*100 + day, using Calendar's zero-based month.
        // For month index 2 and day 5 the value is year*10000 + 205.
        assertEquals(today.get(Calendar.YEAR) * 10000 + today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH), firstLogin);
        assertEquals(firstLogin, prefs().getInt("FirstLogin", 0));
        long last = LaunchStats.getLastLaunchTime(app);
        assertTrue(last >= before && last <= System.currentTimeMillis());
    }
}
