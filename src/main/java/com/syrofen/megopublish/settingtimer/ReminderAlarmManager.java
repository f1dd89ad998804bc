/*
 * Handles the daily alarm broadcast: it reads the stored 12-hour hour, minute and AM/PM flag and
 * shows the workout notification only when the reminder is ON and the current time matches all
 * three. The stored hour is turned into min, with 12 AM becoming 0, and the current HOUR_OF_DAY is
 * put in the same form so both can be compared as strings. A broadcast that arrives in any other
 * minute shows nothing.
 */
package com.syrofen.megopublish.settingtimer;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Calendar;

public class ReminderAlarmManager extends WakefulBroadcastReceiver{
    Context context;
    private ReminderBean reminderBean;
    private InterviewPrefrence interviewPrefrence;
    /**
     * The stored hour in the compared form: 1 to 11 stay as they are, 12 PM stays 12 and 12 AM
     * becomes 0.
     */
    int min;

    @Override
    public void onReceive(Context arg0, Intent arg1) {
        this.context = arg0;
        System.out.println("ReminderAlarmManager.onReceive");
        interviewPrefrence=InterviewPrefrence.getInstance(arg0);
        int hour=interviewPrefrence.getAlarmMinTimeValue();
        int minute=interviewPrefrence.getAlarmSecTimeValue();
        int ampm=interviewPrefrence.getAlarmAM_PMTimeValue();
        reminderBean = new ReminderBean();
        ReminderNotification remindernotification = new ReminderNotification(arg0);
        reminderBean.remindertitle = "It's time to work out.";
        reminderBean.reminderdescription = "";

        Calendar calendar = Calendar.getInstance();
        System.out.println("calendar value intially "+calendar.getTimeInMillis());
        calendar.setTimeInMillis(calendar.getTimeInMillis());

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        System.out.println("ReminderAlarmManager.onReceive hour of day="+hourOfDay);

        String hourTime=String.valueOf(hour);

        if(interviewPrefrence.getAlarmAM_PMTimeValue()==1)
        {
            if(hourTime.equalsIgnoreCase("12"))
            {

            }
            else
            {
                // Parsing and printing leaves the value unchanged, so a PM hour stays in 12-hour
                // form and 7 PM stays 7.
                hourTime=String.valueOf(Integer.parseInt(hourTime));
            }
        }
        else
        {
            if(hourTime.equalsIgnoreCase("12"))
            {
                hourTime="0";
            }
        }

        min=Integer.valueOf(hourTime);
        System.out.println("ReminderAlarmManager.onReceive min="+min);

        // current hour in the 12-hour form used by the stored value
        if(String.valueOf(ampm).equalsIgnoreCase("1"))
        {
            // Example: stored PM and the alarm fires at 19:00, so hourOfDay 19 gives 7, which
            // equals min 7; at 12:00 the value 12 is kept to match a stored 12 PM.
            if(hourOfDay==12)
            {
                hourTime=String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            }
            else
            {
                hourTime=String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)-12);
            }

        }
        else
        {
            // For AM the hour of day is used as is, so 0 at midnight matches a stored 12 AM turned
            // into 0, and 9 matches 9.
            if(hourOfDay==0)
            {
                hourTime=String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            }
            else
            {
                hourTime=String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            }
        }

        System.out.println("ReminderAlarmManager.onReceive time="+hourTime+"=="+min);
        System.out.println("ReminderAlarmManager.onReceive min="+calendar.get(Calendar.MINUTE)+"=="+minute);
        System.out.println("ReminderAlarmManager.onReceive check="+String.valueOf(hourTime).equalsIgnoreCase(String.valueOf(min))+"=="+
                String.valueOf(calendar.get(Calendar.MINUTE)).equalsIgnoreCase(String.valueOf(minute))+"=="+
                String.valueOf(calendar.get(Calendar.AM_PM)).equalsIgnoreCase(String.valueOf(ampm)));

        // With the reminder OFF nothing is shown, even if an alarm still fires.
        if(interviewPrefrence.getSwitchCompactStatus().equalsIgnoreCase("ON"))
        {
            // All three must match: the hour in 12-hour form, the minute, and Calendar.AM_PM,
            // which is 0 for AM and 1 for PM like the stored flag. Example: a stored 7:30 PM fired
            // at 19:30 gives 7, 30 and 1, so the notification is shown.
            if(String.valueOf(hourTime).equalsIgnoreCase(String.valueOf(min)) &&
                    String.valueOf(calendar.get(Calendar.MINUTE)).equalsIgnoreCase(String.valueOf(minute)) &&
                    String.valueOf(calendar.get(Calendar.AM_PM)).equalsIgnoreCase(String.valueOf(ampm)))
            {
                remindernotification.displayNotification(reminderBean, "");
                System.out.println("ReminderAlarmManager.onReceive notification");
            }

        }

    }
}
