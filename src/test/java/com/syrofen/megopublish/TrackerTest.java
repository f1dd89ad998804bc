/*
 * Covers the tracker, sync, week graph and reminder parts of the SDK. Exercise records go straight
 * into MegoPublishDatabase through record(), or are sent and fetched through sendToServer and
 * getToServer, whose callbacks end a wait. The calendar and settings screens are opened through
 * the SDK and read back from their views. Reminder tests put the on/off state and an hour, minute
 * and AM/PM into InterviewPrefrence, then check what AlarmManager's shadow holds or what
 * ReminderAlarmManager posts.
 */
package com.syrofen.megopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megopublish.calender.CalanderActivity;
import com.syrofen.megopublish.graph.GrafData;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.settingtimer.InterviewPrefrence;
import com.syrofen.megopublish.settingtimer.RebootReceiver;
import com.syrofen.megopublish.settingtimer.ReminderAlarmManager;
import com.syrofen.megopublish.settingtimer.TimeSetActivity;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.view.Details.CustomUserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TrackerTest {

    private AppCompatActivity home;

    @Before
    public void setUp() {
        Backend.start();
        home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CatalogueFlow.start(home);
    }

    @After
    public void tearDown() {
        CatalogueFlow.end();
    }

    /** What the exercise prompt stores when its values are saved. */
    private void record(String title, int sets, int reps, int rest) {
        // Title and box_id both get the title, so each title stands for one exercise in the
        // records.
        CustomUserData data = new CustomUserData();
        data.title = title;
        data.box_id = title;
        data.duration = sets;
        data.repeatition = reps;
        data.restTime = rest;
        MegoPublishDatabase.getInstance(home).insertUserBaseData(data);
    }

    @Test
    public void theTrackerShowsTodaysExercises() {
        record("Push ups", 3, 12, 90);
        // the drawer's "Tracker" row
        MegoPublishSDK.callCalenderRecord(home, "Tracker");
        CalanderActivity tracker = CatalogueFlow.next(home, CalanderActivity.class);
        RecyclerView rows = tracker.findViewById(R.id.list_userData);
        // Measuring and laying out the list makes it create its row views; without this,
        // getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1000);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Push ups", ((TextView) rows.getChildAt(0).findViewById(R.id.exercise_title)).getText().toString());
        // The rest of 90 seconds is shown as minutes and seconds: 90 = 1 × 60 + 30, hence "01:30".
        assertEquals(" Sets : 3 Reps : 12 Rest : 01:30", ((TextView) rows.getChildAt(0).findViewById(R.id.main_value1)).getText().toString());
    }

    @Test
    public void recordsSentToTheServerComeBackOnTheirOwnDays() {
        CustomUserData earlier = new CustomUserData();   // an exercise done on 5 March 2024
        earlier.title = "Squats";
        earlier.duration = 4;
        earlier.repeatition = 15;
        earlier.year = 2024;
        earlier.month = Calendar.MARCH;
        earlier.day = 5;
        MegoPublishDatabase.getInstance(home).insertUserBaseData(earlier);
        send();

        // a new install of the app: no records on the phone
        home.deleteDatabase("megopublish.db");
        // Closing drops the helper's open handle to the deleted file, so its next use opens a new,
        // empty database and only fetch() can bring the record back.
        MegoPublishDatabase.getInstance(home).close();
        fetch();

        // Records are looked up by day, month and year, so this checks that the fetched record
        // keeps the day it was made, not the day it was fetched; the month is Calendar's
        // zero-based constant.
        CustomUserData back = MegoPublishDatabase.getInstance(home).getinsertUserBaseDataDay(5, Calendar.MARCH, 2024).get(0);
        assertEquals("Squats", back.title);
        assertEquals(4, back.duration);
    }

    @Test
    public void aRecordSentAndFetchedBackIsHeldOnce() {
        record("Lunges", 4, 10, 60);
        // Two full rounds of send and fetch: a fetch that added server copies beside the local
        // record would leave more than one "Lunges" row.
        for (int sync = 0; sync < 2; sync++) {
            send();
            fetch();
        }
        assertEquals(1, MegoPublishDatabase.getInstance(home).getinsertUserBaseData().stream().filter(r -> r.title.equals("Lunges")).count());
    }

    private void send() {
        final boolean[] done = new boolean[1];
        // send ends its wait on any callback, whatever value it reports.
        MegoPublishSDK.sendToServer(home, complete -> done[0] = true);
        CatalogueFlow.waitFor(() -> done[0]);
    }

    private void fetch() {
        final boolean[] done = new boolean[1];
        // fetch ends its wait only on a callback reporting true; a false callback leaves the wait
        // running.
        MegoPublishSDK.getToServer(home, complete -> done[0] = complete);
        CatalogueFlow.waitFor(() -> done[0]);
    }

    @Test
    public void theWeekGraphKeepsACategorysTimeOfAnEarlierDay() {
        MegoPublishDatabase db = MegoPublishDatabase.getInstance(home);
        // 120 seconds for "Arms"; the update below then moves every exercise_time row, here only
        // this one, to yesterday.
        db.insertProductTime(120, "Arms");
        // the two minutes above as if they were stored yesterday
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        db.getWritableDatabase().execSQL("UPDATE exercise_time SET day = ?, month = ?, year = ?",
                new Object[]{yesterday.get(Calendar.DAY_OF_MONTH), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.YEAR)});
        // Stored after the update, so this row keeps today's date.
        db.insertProductTime(60, "Arms");

        ArrayList<GrafData> week = db.getDayWiseWeeklyDataUsage();
        // The graph holds minutes: 120 s gives 2 at index 5 for yesterday, and 60 s gives 1 at
        // index 6 for today.
        assertEquals(2f, week.get(5).timestamp, 0.001f);
        assertEquals(1f, week.get(6).timestamp, 0.001f);
    }

    @Test
    public void theExerciseTimeIsSavedFromTheSettings() {
        MegoPublishSDK.callTimeSetting(home, "Settings");
        TimeSetActivity settings = CatalogueFlow.next(home, TimeSetActivity.class);
        TextView value = settings.findViewById(R.id.scrollValue1);
        // The value starts at 30, so reaching 33 takes at least three steps.
        assertEquals("30", value.getText().toString());
        // Holding the plus button steps the value; the test waits with the button down until it
        // reaches at least 33, then lifts it and drains the queue so no step is pending before the
        // save.
        settings.findViewById(R.id.plusBtn).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        CatalogueFlow.waitFor(() -> Integer.parseInt(value.getText().toString()) >= 33);
        settings.findViewById(R.id.plusBtn).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        CatalogueFlow.idle();
        settings.findViewById(R.id.saveBtn).performClick();

        // Saving stores the value as a string under "set_start" and closes the screen.
        assertTrue(Integer.parseInt(new AppPreference(home).getString3("set_start")) >= 33);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theDailyReminderPostsItsNotificationAtTheChosenTime() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        // Past second 50 the test sleeps 11 seconds into the next minute, so the minute read below
        // does not roll over before the reminder is set.
        if (now.get(Calendar.SECOND) > 50) Thread.sleep(11_000);
        now = Calendar.getInstance();
        // Calendar.HOUR runs 0 to 11, with 0 for twelve o'clock; the stored hour uses 12 instead,
        // e.g. 12:05 AM gives hour 12 and AM_PM 0.
        int hour = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
        InterviewPrefrence prefs = InterviewPrefrence.getInstance(home);
        prefs.setSwitchCompactStatus("ON");
        prefs.setAlarmMinTimeValue(hour);
        prefs.setAlarmSecTimeValue(now.get(Calendar.MINUTE));
        prefs.setAlarmAM_PMTimeValue(now.get(Calendar.AM_PM));

        MegoPublishSDK.callTimeSetting(home, "Settings");
        TimeSetActivity settings = CatalogueFlow.next(home, TimeSetActivity.class);
        // The reminder tab is opened and the queue drained before saving, so its content is in
        // place when Save is tapped.
        settings.findViewById(R.id.reminderSetBtn).performClick();
        CatalogueFlow.idle();
        settings.findViewById(R.id.saveBtn).performClick();
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // The receiver is called directly instead of waiting for the alarm to fire.
        new ReminderAlarmManager().onReceive(home, new Intent(home, ReminderAlarmManager.class));
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // "android.title" is the key of Notification.EXTRA_TITLE.
        assertEquals("It's time to work out.", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
    }

    /** Opens the settings' reminder tab over a stored reminder that is on, at 7:30 PM. */
    private TimeSetActivity reminderOnAtHalfPastSevenPm() {
        InterviewPrefrence prefs = InterviewPrefrence.getInstance(home);
        prefs.setSwitchCompactStatus("ON");
        prefs.setAlarmMinTimeValue(7);
        prefs.setAlarmSecTimeValue(30);
        // AM/PM 1 is PM, so hour 7 and minute 30 mean 19:30 on the 24-hour clock, which the cancel
        // test reads back.
        prefs.setAlarmAM_PMTimeValue(1);

        MegoPublishSDK.callTimeSetting(home, "Settings");
        TimeSetActivity settings = CatalogueFlow.next(home, TimeSetActivity.class);
        settings.findViewById(R.id.reminderSetBtn).performClick();
        CatalogueFlow.idle();
        return settings;
    }

    @Test
    public void cancellingTheReminderScreenKeepsAReminderThatIsOn() {
        TimeSetActivity settings = reminderOnAtHalfPastSevenPm();
        // Cancel closes the screen, yet a reminder stored as on must still have its alarm
        // scheduled.
        settings.findViewById(R.id.cancelBtn).performClick();

        assertTrue(settings.isFinishing());
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }

    @Test
    public void afterARestartAReminderWhoseTimeHasPassedIsSetForTomorrow() {
        Calendar earlier = Calendar.getInstance();
        // One minute before now, so today's reminder time has already passed when the boot
        // receiver runs.
        earlier.add(Calendar.MINUTE, -1);
        InterviewPrefrence prefs = InterviewPrefrence.getInstance(home);
        prefs.setSwitchCompactStatus("ON");
        prefs.setAlarmMinTimeValue(earlier.get(Calendar.HOUR));
        prefs.setAlarmSecTimeValue(earlier.get(Calendar.MINUTE));
        prefs.setAlarmAM_PMTimeValue(earlier.get(Calendar.AM_PM));

        new RebootReceiver().onReceive(home, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // A trigger time after now shows that the passed time was not scheduled for today.
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void aStoredPmReminderTurnsToAmWithOneTap() {
        TimeSetActivity settings = reminderOnAtHalfPastSevenPm();
        InterviewPrefrence prefs = InterviewPrefrence.getInstance(home);
        TextView amPm = settings.findViewById(R.id.ampmTxt);
        assertEquals("PM", amPm.getText().toString());
        // One tap on the AM/PM row flips PM to AM in the label and stores 0.
        settings.findViewById(R.id.ll_ampm).performClick();
        assertEquals("AM", amPm.getText().toString());
        assertEquals(0, prefs.getAlarmAM_PMTimeValue());
    }
}
