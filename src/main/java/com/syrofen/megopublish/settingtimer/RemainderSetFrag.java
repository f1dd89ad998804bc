/*
 * Lets the user pick a daily reminder time as a 12-hour hour, a minute and AM or PM, switch it on
 * or off, and schedules or cancels a repeating AlarmManager broadcast to ReminderAlarmManager to
 * match. The values live in InterviewPrefrence: the hour in the AlarmMin value, the minute in the
 * AlarmSec value, 1 for PM, and the switch state as the string ON or OFF. Holding a plus or minus
 * control starts a java.util.Timer that steps progressMinute or progressSec on a background thread
 * and posts to handler, which rewrites the matching text. Save copies the shown texts back to the
 * preferences and reschedules, while an AM/PM tap is stored at once.
 */
package com.syrofen.megopublish.settingtimer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class RemainderSetFrag extends Fragment implements View.OnClickListener
{
	private Button saveBtn, cancelBtn;
	private LinearLayout ll_minuteMinus, ll_minutePluse,ll_secPlus,ll_secMinus;
	/**
	 * At most one Timer runs at a time: every start cancels the previous one first, and
	 * cancelTimer sets this to null so a second release does nothing.
	 */
	private Timer touchTimer;
	/**
	 * Static, so shared by every instance; while it is true each step task returns without
	 * changing any value.
	 */
	public static boolean taskIsRunning = false;
	private TextView minuteText;
	private TextView secTxt;
	private TextView ampmTxt;
	private LinearLayout ll_ampm;

	private Switch switchButton;
	/**
	 * Written by every touch on a hold control before its timer starts; handler reads it to choose
	 * the text to rewrite, true for the hour and false for the minute.
	 */
	private boolean minuteCheck = false;
	// progressMinute holds the hour (0-12), progressSec holds the minute (0-59)
	int progressMinute = 0;
	int progressSec = 0;
	/**
	 * Mirrors the stored AM/PM value, true for PM, so a tap on ll_ampm knows which value to switch
	 * to.
	 */
	private boolean setAmPm=false;
	private InterviewPrefrence interviewPrefrence;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.remainderset_frag_new, container, false);
		// Must be set before initViews, which reads every stored value through this field.
		interviewPrefrence = InterviewPrefrence.getInstance(getContext());

		initViews(rootView);

		return rootView;
	}

	private void initViews(View view) {

		saveBtn = (Button)view.findViewById(R.id.saveBtn);
		cancelBtn = (Button)view.findViewById(R.id.cancelBtn);

		// ll_minuteMinus and ll_minutePluse are bound to the hour views and change progressMinute,
		// while ll_secPlus and ll_secMinus below are bound to the minute views and change
		// progressSec.
		ll_minuteMinus = (LinearLayout) view.findViewById(R.id.ll_hourMinus);
		ll_minutePluse = (LinearLayout) view.findViewById(R.id.ll_hourPlus);
		minuteText = (TextView)view.findViewById(R.id.minuteText);

		ll_secPlus = (LinearLayout) view.findViewById(R.id.ll_minutePluse);
		ll_secMinus = (LinearLayout) view.findViewById(R.id.ll_minuteMinus);
		secTxt = (TextView)view.findViewById(R.id.secTxt);

		ll_ampm = (LinearLayout) view.findViewById(R.id.ll_ampm);
		ampmTxt = (TextView)view.findViewById(R.id.ampmTxt);

		switchButton = (Switch)view.findViewById(R.id.toggleBtn);
		System.out.println("RemainderSetFrag.initViews"+switchButton.getTextOn());

		// Runs before the on/off branch so the step fields start from the stored values whichever
		// branch follows.
		setSaveValue();

		// The switch is set here while no change listener is attached yet, so restoring the state
		// does not run the listener; this branch does the same work directly instead.
		if(interviewPrefrence.getSwitchCompactStatus().equalsIgnoreCase("ON"))
		{
			interviewPrefrence.setSwitchCompactStatus("ON");
			switchButton.setChecked(true);
			setTouchListenerToBtn();

			// Scheduling again with an equal PendingIntent replaces any earlier alarm, so opening
			// the screen while on leaves a single daily alarm.
			setTimeToAlarm();
		}
		else
		{
			System.out.println("alex false");
			// These texts are written without the leading zero, so a stored 7 shows as 7.
			minuteText.setText(String.valueOf(interviewPrefrence.getAlarmMinTimeValue()));
			secTxt.setText(String.valueOf(interviewPrefrence.getAlarmSecTimeValue()));
			switchButton.setChecked(false);
			interviewPrefrence.setSwitchCompactStatus("OFF");
			// With no touch listener the hold controls do nothing while the reminder is off.
			ll_secPlus.setOnTouchListener(null);
			ll_secMinus.setOnTouchListener(null);
			ll_minutePluse.setOnTouchListener(null);
			ll_minuteMinus.setOnTouchListener(null);

			cancelAaram();
		}

		// Only 1 means PM; any other stored value is shown as AM.
		if(interviewPrefrence.getAlarmAM_PMTimeValue()==1)
		{
			ampmTxt.setText("PM");
			setAmPm=true;
		}
		else
		{
			ampmTxt.setText("AM");
		}

		saveBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		ll_ampm.setOnClickListener(this);

		// The save button takes the theme color string from AuthorisedPreference; Color.parseColor
		// throws IllegalArgumentException for a string it cannot parse.
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(getActivity());
		GradientDrawable greenGradient = new GradientDrawable();
		greenGradient.setColor(Color.parseColor(authorisedPreference.getThemeColor()));
		greenGradient.setCornerRadius(5f);
		saveBtn.setBackground(greenGradient);


		switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				System.out.println("alex isChecked="+isChecked);

				// Turning on reloads the stored values instead of keeping earlier edits, then
				// enables the hold controls and schedules the alarm from the stored time.
				if (isChecked)
				{
					minuteText.setText(String.valueOf(interviewPrefrence.getAlarmMinTimeValue()));
					secTxt.setText(String.valueOf(interviewPrefrence.getAlarmSecTimeValue()));
					setSaveValue();
					interviewPrefrence.setSwitchCompactStatus("ON");
					setTouchListenerToBtn();

					setTimeToAlarm();

				} else
				{
					System.out.println("alex false");
					minuteText.setText(String.valueOf(interviewPrefrence.getAlarmMinTimeValue()));
					secTxt.setText(String.valueOf(interviewPrefrence.getAlarmSecTimeValue()));
					// Turning off stores OFF, disables the hold controls and cancels the alarm,
					// but keeps the stored time.
					interviewPrefrence.setSwitchCompactStatus("OFF");
					ll_secPlus.setOnTouchListener(null);
					ll_secMinus.setOnTouchListener(null);
					ll_minutePluse.setOnTouchListener(null);
					ll_minuteMinus.setOnTouchListener(null);

					cancelAaram();

				}
			}
		});

	}

	/**
	 * Gives each of the four step controls press-and-hold behaviour: DOWN starts a repeating
	 * timer, UP or CANCEL stops it.
	 */
	private void setTouchListenerToBtn()
	{
		ll_secPlus.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				// Set on every event before the timer starts, so handler rewrites the minute text
				// for these two controls.
				minuteCheck = false;
				System.out.println("on cancel listener up "+arg1.getAction());

				switch (arg1.getAction()) {
					case MotionEvent.ACTION_DOWN:
						startTimerSec(true);
						break;

					case MotionEvent.ACTION_UP:
						System.out.println("on cancel listener up ");
						cancelTimer();
						break;

					case MotionEvent.ACTION_CANCEL:
						System.out.println("on cancel listener cancel");
						cancelTimer();
						break;

				}

				// Returning true claims the gesture, so the later UP or CANCEL event reaches this
				// listener and stops the timer.
				return true;
			}

		});

		ll_secMinus.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				minuteCheck = false;
				switch (arg1.getAction()) {
					case MotionEvent.ACTION_DOWN:
						startTimerSec(false);

						break;

					case MotionEvent.ACTION_UP:
						System.out.println("on cancel listener up ");
						cancelTimer();
						break;

					case MotionEvent.ACTION_CANCEL:
						System.out.println("on cancel listener cancel");
						cancelTimer();
						break;

				}

				return true;
			}

		});

		ll_minutePluse.setOnTouchListener(new View.OnTouchListener() {


			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				// True here makes handler rewrite the hour text for these two controls.
				minuteCheck = true;

				switch (arg1.getAction()) {
					case MotionEvent.ACTION_DOWN:
						startTimer(true);
						break;

					case MotionEvent.ACTION_UP:
						System.out.println("on cancel listener up ");
						cancelTimer();

						break;
					case MotionEvent.ACTION_CANCEL:
						System.out.println("on cancel listener cancel");
						cancelTimer();

						break;

				}

				return true;
			}

		});

		ll_minuteMinus.setOnTouchListener(new View.OnTouchListener() {


			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				minuteCheck = true;
				switch (arg1.getAction()) {
					case MotionEvent.ACTION_DOWN:
						startTimer(false);

						break;

					case MotionEvent.ACTION_UP:
						System.out.println("on cancel listener up ");
						cancelTimer();

						break;
					case MotionEvent.ACTION_CANCEL:
						System.out.println("on cancel listener cancel");
						cancelTimer();
						break;

				}


				return true;
			}

		});

	}

	/**
	 * Copies the stored hour and minute into the step fields and shows each with a leading zero
	 * below 10; a stored 5 and 3 show as 05 and 03.
	 */
	private void setSaveValue()
	{
		progressMinute = interviewPrefrence.getAlarmMinTimeValue();
		progressSec = interviewPrefrence.getAlarmSecTimeValue();

		System.out.println("RemainderSetFrag.setSaveValue "+progressMinute+"==sec==="+progressSec);

		if (progressMinute < 10)
		{
			String value = "0" + String.valueOf(progressMinute);
			System.out.println("value of hr=" + value);
			minuteText.setText(value);
		}
		else
		{
			minuteText.setText(String.valueOf(progressMinute));
		}

		if (progressSec < 10)
		{
			String value = "0" + String.valueOf(progressSec);
			System.out.println("value of sec=" + value);
			secTxt.setText(value);

		}
		else
		{
			secTxt.setText(String.valueOf(progressSec));
		}
	}


	/**
	 * Builds today's trigger time from the stored 12-hour value: 7 PM gives hour 19, 12 PM stays
	 * 12, and 12 AM gives 0. A time already past is moved to the same time on the next day.
	 */
	private void setTimeToAlarm()
	{
		//setting time for alarm
		Calendar calendar = Calendar.getInstance();
		System.out.println("calendar value intially "+calendar.getTimeInMillis()+"=="+"hour of the day="+calendar.get(Calendar.HOUR_OF_DAY));
		int hour = interviewPrefrence.getAlarmMinTimeValue();
		System.out.println("RemainderSetFrag.setTimeToAlarm");

		// convert the stored 12-hour value to HOUR_OF_DAY
		String hourTime=String.valueOf(interviewPrefrence.getAlarmMinTimeValue());

		if(interviewPrefrence.getAlarmAM_PMTimeValue()==1)
		{
			if(hourTime.equalsIgnoreCase("12"))
			{
				// 12 PM stays 12
			}
			else
			{
				hourTime=String.valueOf(Integer.parseInt(hourTime) + 12);
			}
		}
		else
		{
			if(hourTime.equalsIgnoreCase("12"))
			{
				hourTime="0";
			}
		}

		calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hourTime));
		System.out.println("min="+interviewPrefrence.getAlarmMinTimeValue()+":"+interviewPrefrence.getAlarmSecTimeValue()
				+" and "+interviewPrefrence.getAlarmAM_PMTimeValue()+"==hour=="+hour);

		calendar.set(Calendar.MINUTE, interviewPrefrence.getAlarmSecTimeValue());
		// Seconds are zeroed, while milliseconds keep the value Calendar.getInstance read from the
		// clock.
		calendar.set(Calendar.SECOND, 0);
		// Example: at 20:15 a stored 7:30 PM gives 19:30 today, which is not later than now, so
		// the trigger becomes 19:30 tomorrow; a time equal to now is also moved.
		if (calendar.getTimeInMillis() <= System.currentTimeMillis())
		{
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		//setting alarm
		setAlarm(calendar);
	}


	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.saveBtn)
		{
			System.out.println("RemainderSetFrag.getSaveValue 11="+interviewPrefrence.getSwitchCompactStatus());
			// Saving needs the reminder on; with it off only a toast is shown and the screen stays
			// open.
			if(interviewPrefrence.getSwitchCompactStatus().equalsIgnoreCase("ON"))
			{
				// The texts are parsed back, so a shown 07 stores 7; the step fields are not read
				// here, because handler keeps the texts in step with them.
				interviewPrefrence.setAlarmMinTimeValue(Integer.valueOf(minuteText.getText().toString()));
				interviewPrefrence.setAlarmSecTimeValue(Integer.valueOf(secTxt.getText().toString()));
				System.out.println("RemainderSetFrag.getSaveValue "+interviewPrefrence.getAlarmMinTimeValue()+"==sec==="+interviewPrefrence.getAlarmSecTimeValue());

				// Reschedules from the values just stored and then closes the hosting activity.
				setTimeToAlarm();
				getActivity().finish();
			}
			else
			{
				Toast.makeText(getActivity(), "set the remainder time.", Toast.LENGTH_LONG).show();
			}
		}
		else if (id == R.id.cancelBtn)
		{
			// Cancel leaves the reminder as stored: the alarm is cancelled only while the switch is
			// off, so a reminder that is on keeps its alarm.
			if(!interviewPrefrence.getSwitchCompactStatus().equalsIgnoreCase("ON"))
			{
				cancelAaram();
			}
			getActivity().finish();
		}
		else if (id == R.id.ll_ampm)
		{
			System.out.println("RemainderSetFrag.onClick value of bool="+setAmPm);


			// setAmPm follows the stored value, so a tap selects the other one. The
			// choice is stored at once, not on save.
			if(setAmPm)
			{
				setAmPm=false;
				ampmTxt.setText("AM");
				interviewPrefrence.setAlarmAM_PMTimeValue(0);
			}
			else
			{
				ampmTxt.setText("PM");
				interviewPrefrence.setAlarmAM_PMTimeValue(1);
				setAmPm=true;
			}
		}
	}

	// repeats the step every 200 ms while a button is held down

	public void startTimer(boolean checkState) {

		// Stopping any running timer first keeps two holds from stepping values at once.
		cancelTimer();
		touchTimer = new Timer();
		if (checkState) {
			MyTimerTask task = new MyTimerTask();
			// Delay 0 makes the first step happen on the press itself, then one step per 200 ms
			// with fixed delay, so a one-second hold gives about six steps.
			touchTimer.schedule(task, 0, 200);

		} else {

			MyTimerTask2 task1 = new MyTimerTask2();
			touchTimer.schedule(task1, 0, 200);
		}

	}

	/**
	 * Same as startTimer but steps the minute value: true counts up, false counts down.
	 */
	public void startTimerSec(boolean checkState)
	{

		cancelTimer();
		touchTimer = new Timer();
		if (checkState) {
			MyTimerTask11 task = new MyTimerTask11();
			touchTimer.schedule(task, 0, 200);

		} else {

			MyTimerTask12 task1 = new MyTimerTask12();
			touchTimer.schedule(task1, 0, 200);
		}

	}

	/**
	 * Timer.cancel discards the steps still scheduled; a step already running can still finish and
	 * post one more update. With no timer this does nothing.
	 */
	public void cancelTimer() {
		System.out.println("min= on cancel listener cancelTimer "+touchTimer);

		if (touchTimer != null) {

			touchTimer.cancel();
			touchTimer = null;
		}
	}

	/**
	 * Counts the hour up by one per run while it is below 12, so 11 becomes 12 and later runs post
	 * nothing. It runs on the Timer thread, so it only changes the field and leaves the text to
	 * handler.
	 */
	class MyTimerTask extends TimerTask {

		@Override
		public void run()
		{

			if (!taskIsRunning)
			{
				if (progressMinute> -1 &&progressMinute < 12)
				{
					progressMinute++;


					// Posting hands the redraw to handler; the what value 0 is not read there.
					handler.sendEmptyMessage(0);
				}
			}


		}

	}

	/**
	 * Counts the hour down by one per run and stops at 0.
	 */
	class MyTimerTask2 extends TimerTask {

		@Override
		public void run() {

			if (!taskIsRunning)
			{
				if (progressMinute > 0) {
					progressMinute--;
					handler.sendEmptyMessage(0);
				}
			}


		}

	}

	/**
	 * Counts the minute up by one per run: from 58 one run gives 59, and later runs change
	 * nothing.
	 */
	class MyTimerTask11 extends TimerTask {

		@Override
		public void run()
		{

			if (!taskIsRunning)
			{
				// Here the minute ranges from 0 to 59 inclusive; MyTimerTask12 stops at 0.
				if (progressSec> -1 &&progressSec < 59)
				{
					progressSec++;


					handler.sendEmptyMessage(0);
				}
			}


		}

	}

	class MyTimerTask12 extends TimerTask {

		@Override
		public void run() {

			if (!taskIsRunning)
			{
				if (progressSec > 0) {
					progressSec--;
					handler.sendEmptyMessage(0);
				}
			}


		}

	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the fragment; the timer tasks post here instead of touching views from the Timer
	 * thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Formats like setSaveValue, with a leading zero below 10, for whichever value
			// minuteCheck names.
			if (minuteCheck) {
				if (progressMinute< 10) {
					String value = "0" + String.valueOf(progressMinute);
					System.out.println("value of hr=" + value);
					minuteText.setText(value);

				} else {
					minuteText.setText(String.valueOf(progressMinute));
				}
			}
			else
			{
				if (progressSec < 10) {
					String value = "0" + String.valueOf(progressSec);
					System.out.println("value of sec=" + value);
					secTxt.setText(value);

				} else {
					secTxt.setText(String.valueOf(progressSec));
				}
			}

		}
	};

// setting alarm

	private void setAlarm(Calendar targetCal) {

		System.out.println("alarm is here "+targetCal.getTimeInMillis());
		Intent intent = new Intent(getContext(), ReminderAlarmManager.class);

		// Request code 0 with an explicit intent to ReminderAlarmManager; cancelAaram builds an
		// equal PendingIntent, and that equality is what lets it cancel this alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP takes wall-clock milliseconds and can wake the device; 86400000 ms is 24
		// hours, so the broadcast repeats daily at the chosen time.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),86400000, pendingIntent);
	}

	//cancel alarm

	private void cancelAaram()
	{
		// Must match the intent and request code used in setAlarm, because AlarmManager.cancel
		// removes only alarms whose PendingIntent is equal.
		Intent intent = new Intent(getContext(), ReminderAlarmManager.class);
		PendingIntent sender = PendingIntent.getBroadcast(getContext(), 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}


}
