package com.syrofen.megopublish.settingtimer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Calendar;

/**
 * Registers the reminder alarm again from the stored alarm time.
 */
public class RebootReceiver extends WakefulBroadcastReceiver {

    Context context;
    private InterviewPrefrence interviewPrefrence;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        System.out.println("RebootReceiver.onReceive");
        interviewPrefrence = InterviewPrefrence.getInstance(context);
        registerAlarm(context,interviewPrefrence.getAlarmAM_PMTimeValue(),interviewPrefrence);
    }

    public static void registerAlarm(Context context, int ampmStatus, InterviewPrefrence interviewPrefrence) {

        /* The stored "min" value holds the hour and the "sec" value holds the minute. */
        final Calendar calendar = Calendar.getInstance();
        System.out.println("RebootReceiver calendar value intially after power off "+calendar.getTimeInMillis());
        if(ampmStatus == 1){
            // Calendar is lenient, so a stored hour of 12 with the PM flag gives HOUR_OF_DAY 24,
            // which rolls over to 00:00 the next day.
            calendar.set(Calendar.HOUR_OF_DAY, interviewPrefrence.getAlarmMinTimeValue()+12);
        }else {
            calendar.set(Calendar.HOUR_OF_DAY, interviewPrefrence.getAlarmMinTimeValue());
        }
        // Seconds and milliseconds keep the current time's values. If the time has already passed
        // today, the alarm is moved to the same time tomorrow.
        calendar.set(Calendar.MINUTE, interviewPrefrence.getAlarmSecTimeValue());
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        System.out.println("RebootReceiver min after power off="+interviewPrefrence.getAlarmMinTimeValue()+":"+interviewPrefrence.getAlarmSecTimeValue()+
                " and "+ interviewPrefrence.getAlarmAM_PMTimeValue());
        Intent alarmIntent = new Intent(context, ReminderAlarmManager.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A fixed request code of 0 with the same intent yields the same PendingIntent, so set()
        // replaces any earlier reminder instead of adding a second one.
        PendingIntent pintent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pintent);
    }
}
