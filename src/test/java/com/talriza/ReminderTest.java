/*
 * Drives the daily reminder. storeNow puts a time into InterviewPrefrence as the screen keeps it,
 * and ReminderSetActivity schedules or cancels a repeating alarm when its switch or buttons are
 * used. ReminderAlarmManager posts the notification when the alarm's intent arrives, and
 * RebootReceiver schedules the alarm again from the stored time. The checks read the shadow alarm
 * and notification managers of the one application context.
 */
package com.talriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's alarm manager; getNextScheduledAlarm gives null once the alarm
     * is cancelled.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** Stores a reminder time as the screen keeps it: the hour on the 12-hour clock, AM (0) or PM (1). */
    private Calendar storeNow(String status) throws InterruptedException {
        // Within five seconds of a minute's end it sleeps into the next minute, so the time read
        // below stays in its minute while the screen schedules from it.
        if (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(5000);
        Calendar now = Calendar.getInstance();
        InterviewPrefrence prefs = InterviewPrefrence.getInstance(context);
        // Calendar.HOUR runs from 0 to 11, so 12 o'clock reads 0 and is stored as 12: 00:30 is
        // kept as 12, minute 30, AM (0).
        prefs.setAlarmMinTimeValue(now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR));
        prefs.setAlarmSecTimeValue(now.get(Calendar.MINUTE));
        prefs.setAlarmAM_PMTimeValue(now.get(Calendar.AM_PM));
        prefs.setSwitchCompactStatus(status);
        return now;
    }

    private List<Notification> notifications() {
        // Every notification posted so far through the shadow notification manager.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aReminderSetOnTheScreenIsScheduledAndFiresItsNotification() throws Exception {
        Calendar now = storeNow("OFF");
        ReminderSetActivity screen = Robolectric.buildActivity(ReminderSetActivity.class).setup().get();
        ((Switch) screen.findViewById(R.id.toggleBtn)).setChecked(true);
        screen.findViewById(R.id.saveBtn).performClick();
        // Runs what the click posted to the main looper, so that finishing and scheduling have
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Only the hour of day and the minute are compared, not the date, so the alarm may fall
        // today or tomorrow.
        assertEquals(now.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
        assertEquals(now.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
        // The alarm's pending intent holds the intent the alarm will deliver, and that intent must
        // name ReminderAlarmManager.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderAlarmManager.class.getName(), fired.getComponent().getClassName());

        // Delivers that intent by hand, as the alarm would when it goes off.
        new ReminderAlarmManager().onReceive(context, fired);
        assertEquals(1, notifications().size());
        assertEquals("It's time to work out.", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aReminderSwitchedOffIsCancelledAndStaysSilent() throws Exception {
        storeNow("ON");
        ReminderSetActivity screen = Robolectric.buildActivity(ReminderSetActivity.class).setup().get();
        // With the status ON, the screen already has an alarm scheduled when it opens.
        assertTrue(alarms.getNextScheduledAlarm() != null);

        ((Switch) screen.findViewById(R.id.toggleBtn)).setChecked(false);
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals("OFF", InterviewPrefrence.getInstance(context).getSwitchCompactStatus());
        // Called directly while the status is OFF, the receiver posts no notification.
        new ReminderAlarmManager().onReceive(context, new Intent(context, ReminderAlarmManager.class));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void cancellingTheScreenKeepsAReminderThatIsOn() throws Exception {
        storeNow("ON");
        ReminderSetActivity screen = Robolectric.buildActivity(ReminderSetActivity.class).setup().get();
        screen.findViewById(R.id.cancelBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        // Cancel leaves in place the alarm that was scheduled when the screen opened.
        assertTrue(alarms.getNextScheduledAlarm() != null);
    }

    @Test
    public void afterARebootTwelveOClockIsReArmedAtNoonAndMidnight() {
        InterviewPrefrence prefs = InterviewPrefrence.getInstance(context);
        prefs.setAlarmMinTimeValue(12);
        prefs.setAlarmSecTimeValue(30);
        for (int amPm = 0; amPm < 2; amPm++) {
            prefs.setAlarmAM_PMTimeValue(amPm);
            new RebootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarms.getNextScheduledAlarm().getTriggerAtMs());
            // A stored 12 with AM (0) comes back as hour 0, midnight; with PM (1) it comes back as
            // hour 12, noon.
            assertEquals(amPm == 1 ? 12 : 0, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, at.get(Calendar.MINUTE));
        }
    }

    @Test
    public void aReminderWhoseTimeHasPassedTodayIsSetForTomorrow() {
        Calendar earlier = Calendar.getInstance();
        // One minute before now, so this time of day has already passed today.
        earlier.add(Calendar.MINUTE, -1);
        InterviewPrefrence prefs = InterviewPrefrence.getInstance(context);
        prefs.setAlarmMinTimeValue(earlier.get(Calendar.HOUR) == 0 ? 12 : earlier.get(Calendar.HOUR));
        prefs.setAlarmSecTimeValue(earlier.get(Calendar.MINUTE));
        prefs.setAlarmAM_PMTimeValue(earlier.get(Calendar.AM_PM));
        prefs.setSwitchCompactStatus("OFF");
        ReminderSetActivity screen = Robolectric.buildActivity(ReminderSetActivity.class).setup().get();
        ((Switch) screen.findViewById(R.id.toggleBtn)).setChecked(true);
        assertTrue(alarms.getNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());

        new RebootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // After a reboot, the same past time is also moved into the future.
        assertTrue(alarms.getNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
    }
}
