package com.talriza;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Calendar;

public class RebootReceiver extends WakefulBroadcastReceiver {

	Context context;
	private InterviewPrefrence interviewPrefrence;
	@Override
	public void onReceive(Context context, Intent intent) {

		this.context=context;

		System.out.println("RebootReceiver.onReceive");
		interviewPrefrence=InterviewPrefrence.getInstance(context);
		int timeValue=interviewPrefrence.getAlarmAM_PMTimeValue();
		// Android clears alarms on reboot, so the daily reminder is registered again from saved
		// preferences.
		registerAlarm(context, timeValue,interviewPrefrence);
	}


	public static void registerAlarm(Context context,int amPMValue,InterviewPrefrence interviewPrefrence) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		long time=calendar.getTimeInMillis();
		System.out.println("RebootReceiver calendar value intially after power off "+time);
		// The stored hour is on the 12-hour clock: 12 AM is hour 0, 12 PM hour 12, 7 PM hour 19.
		calendar.set(Calendar.HOUR_OF_DAY, interviewPrefrence.getAlarmMinTimeValue() % 12 + (amPMValue == 1 ? 12 : 0));
		// Seconds and milliseconds keep the current time's values. If the time has already passed
		// today, the alarm is moved to the same time tomorrow.
		calendar.set(Calendar.MINUTE, interviewPrefrence.getAlarmSecTimeValue());
		if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		System.out.println("RebootReceiver min after power off="+interviewPrefrence.getAlarmMinTimeValue()+":"+interviewPrefrence.getAlarmSecTimeValue()+" and "+(interviewPrefrence.getAlarmAM_PMTimeValue()));

		Intent intent = new Intent(context, ReminderAlarmManager.class);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		// The trigger then repeats every day.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent);

	}

}
