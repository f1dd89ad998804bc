/*
 * Receives the daily alarm broadcast scheduled by RemainderSetFrag and shows the workout
 * notification only if the reminder switch is still stored as "ON" and the current time matches
 * the stored one. It reads the stored hour, minute and AM/PM flag from InterviewPrefrence, turns
 * both the stored hour and the current hour of day into a 12-hour figure, and compares hour,
 * minute and Calendar.AM_PM as strings. A delivery in a different minute, or after the switch was
 * turned off, shows nothing.
 */
package com.talriza;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Calendar;

public class ReminderAlarmManager extends WakefulBroadcastReceiver {


    Context context;
    int min;
    private InterviewPrefrence interviewPrefrence;
    private ReminderBean reminderBean;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        System.out.println("ReminderAlarmManager.onReceive");

        interviewPrefrence = InterviewPrefrence.getInstance(context);
        int selectedHour = interviewPrefrence.getAlarmMinTimeValue();
        int alarmSecTimeValue = interviewPrefrence.getAlarmSecTimeValue();
        int alarmAM_PMTimeValue = interviewPrefrence.getAlarmAM_PMTimeValue();
        reminderBean = new ReminderBean();
        ReminderNotification notification = new ReminderNotification(context);
        reminderBean.remindertitle = "It's time to work out.";
        reminderBean.reminderdescription = "";
        Calendar cal = Calendar.getInstance();
        System.out.println("calendar value intially " + cal.getTimeInMillis());
        cal.setTimeInMillis(cal.getTimeInMillis());
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        System.out.println("ReminderAlarmManager.onReceive hour of day="+hour);
        String time = String.valueOf(selectedHour);
        // Unlike setTimeToAlarm, PM hours stay on the 12-hour clock here (7 PM stays 7); only 12
        // AM becomes 0.
        if(interviewPrefrence.getAlarmAM_PMTimeValue()==1){
            if (time.equalsIgnoreCase("12"))
                time = "12";
            else
                time= String.valueOf(Integer.parseInt(time));
        }else {
            if (time.equalsIgnoreCase("12"))
                time = "0";
        }
        min = Integer.valueOf(time);
        System.out.println("ReminderAlarmManager.onReceive min="+min);
        int time1 = 0;
        String pm = String.valueOf(alarmAM_PMTimeValue);
        // The current hour gets the matching treatment: in PM, 19 becomes 7 and 12 stays 12; in AM
        // the hour of day is used as it is, so midnight is 0.
        if (pm.equalsIgnoreCase("1")) {
            if(hour == 12)
                time1 = cal.get(Calendar.HOUR_OF_DAY);
            else
                time1 = cal.get(Calendar.HOUR_OF_DAY) - 12;
        } else {
            if (hour == 00)
                time1 = cal.get(Calendar.HOUR_OF_DAY);
            else
                time1 = cal.get(Calendar.HOUR_OF_DAY);
        }
        System.out.println("ReminderAlarmManager.onReceive time=" + time1+"=="+min);
        System.out.println("ReminderAlarmManager.onReceive min=" + cal.get(Calendar.MINUTE)+"=="+alarmSecTimeValue);
        System.out.println("ReminderAlarmManager.onReceive check=" + String.valueOf(time1).equalsIgnoreCase(String.valueOf(min))+"=="+
                String.valueOf(cal.get(Calendar.MINUTE)).equalsIgnoreCase(String.valueOf(alarmSecTimeValue))+"=="+
                String.valueOf(cal.get(Calendar.AM_PM)).equalsIgnoreCase(String.valueOf(alarmAM_PMTimeValue)));
        if (interviewPrefrence.getSwitchCompactStatus().equalsIgnoreCase("ON")) {
            // Calendar.AM_PM is 0 before noon and 1 after, which lines up with the stored flag.
            // For example, a stored 7:30 PM fired at 19:30 gives 7 = 7, 30 = 30 and 1 = 1, so the
            // notification is shown.
            if (String.valueOf(time1).equalsIgnoreCase(String.valueOf(min)) &&
                    String.valueOf(cal.get(Calendar.MINUTE)).equalsIgnoreCase(String.valueOf(alarmSecTimeValue)) &&
                    String.valueOf(cal.get(Calendar.AM_PM)).equalsIgnoreCase(String.valueOf(alarmAM_PMTimeValue))) {
                notification.displayNotification(reminderBean, "");
                System.out.println("ReminderAlarmManager.onReceive notification");
            }

        }
    }

}
