/*
 * Lets the user pick a daily reminder time (an hour shown in minuteText, a minute shown in secTxt,
 * and AM/PM) and turns a repeating AlarmManager alarm on or off to match a stored switch state.
 * onCreateView loads the stored values through InterviewPrefrence and wires the views. The switch
 * either enables the hold-to-change touch listeners and schedules the alarm, or removes those
 * listeners and cancels the alarm. Holding a plus or minus button starts a java.util.Timer whose
 * task changes progressMinute or progressSec off the main thread and asks handler to refresh the
 * matching text on the main thread. Save writes the shown hour and minute back and reschedules,
 * while AM/PM is written as soon as it is tapped; setAlarm and cancelAaram build the same
 * PendingIntent to ReminderAlarmManager, so one undoes the other.
 */
package com.talriza;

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
import com.syrofen.megosegment.megohelper.Handler.RippleView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class RemainderSetFrag extends Fragment implements View.OnClickListener {
    private InterviewPrefrence interviewPrefrence;
    private LinearLayout ll_secMinus, ll_secPlus;
    private LinearLayout ll_minuteMinus, ll_minutePluse;
    private TextView minuteText,secTxt;
    private Button saveBtn;
    private RippleView cancelBtn;
    private LinearLayout ll_ampm;
    private TextView ampmTxt;
    private Switch switchButton;
    /**
     * Set on every touch event, true for the hour buttons and false for the minute buttons;
     * handler reads it when a message arrives to decide which text to refresh.
     */
    private boolean minuteCheck = false;
    /**
     * progressMinute holds the hour value, kept within 0..12 by the timer tasks, and progressSec
     * holds the minute, kept within 0..59; both are written on the Timer thread and read by
     * handler on the main thread.
     */
    int progressMinute = 0, progressSec = 0;
    /**
     * At most one Timer is live: startTimer and startTimerSec cancel the old one before creating
     * another, and cancelTimer sets this back to null.
     */
    private Timer touchTimer;
    public static boolean taskIsRunning;
    /**
     * Mirrors the stored AM/PM flag (true for PM, stored as 1), so the ll_ampm click can flip it
     * without reading the preference again.
     */
    private boolean setAmPm=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remainderset_frag, container, false);
        interviewPrefrence = InterviewPrefrence.getInstance(getContext());
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        saveBtn = (Button) view.findViewById(R.id.saveBtn);
        cancelBtn = (RippleView) view.findViewById(R.id.cancelBtn);
        // The field names follow the stored values rather than the layout ids: the ll_minute*
        // fields take the layout's hour buttons and the ll_sec* fields take its minute buttons.
        ll_minuteMinus = (LinearLayout) view.findViewById(R.id.ll_hourMinus);
        ll_minutePluse = (LinearLayout) view.findViewById(R.id.ll_hourPlus);
        minuteText = (TextView) view.findViewById(R.id.minuteText);
        ll_secPlus = (LinearLayout) view.findViewById(R.id.ll_minutePluse);
        ll_secMinus = (LinearLayout) view.findViewById(R.id.ll_minuteMinus);
        secTxt = (TextView) view.findViewById(R.id.secTxt);
        ll_ampm = (LinearLayout) view.findViewById(R.id.ll_ampm);
        ampmTxt = (TextView) view.findViewById(R.id.ampmTxt);
        switchButton = (Switch) view.findViewById(R.id.toggleBtn);
        System.out.println("RemainderSetFrag.initViews"+switchButton.getTextOn());
        // Loads the stored time into progressMinute and progressSec before either branch runs, so
        // the timer tasks start counting from the saved values.
        setSaveValue();
        // When the stored status is on, the listeners are enabled and the alarm is registered
        // again at the stored time. When it is off, the stored values are shown without padding (7
        // as "7" rather than "07") and any pending alarm is cancelled.
        if (interviewPrefrence.getSwitchCompactStatus().equalsIgnoreCase("ON"))
        {
            interviewPrefrence.setSwitchCompactStatus("ON");
            switchButton.setChecked(true);
            setTouchListenerToBtn();
            setTimeToAlarm();
        }else {
            System.out.println("darshna false");
            minuteText.setText(String.valueOf(interviewPrefrence.getAlarmMinTimeValue()));
            secTxt.setText(String.valueOf(interviewPrefrence.getAlarmSecTimeValue()));
            switchButton.setChecked(false);
            interviewPrefrence.setSwitchCompactStatus("OFF");
            ll_secPlus.setOnTouchListener(null);
            ll_secMinus.setOnTouchListener(null);
            ll_minutePluse.setOnTouchListener(null);
            ll_minuteMinus.setOnTouchListener(null);
            cancelAaram();
        }
        // Only a stored value of 1 means PM; any other value shows AM and leaves setAmPm false.
        if (interviewPrefrence.getAlarmAM_PMTimeValue()==1) {
            ampmTxt.setText("PM");
            setAmPm = true;
        } else {
            ampmTxt.setText("AM");
        }
        saveBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        ll_ampm.setOnClickListener(this);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored theme colour must be in a form such as "#RRGGBB".
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(getActivity());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        gradientDrawable.setCornerRadius(5.0f);
        saveBtn.setBackground(gradientDrawable);

        // Registered after the initial setChecked calls above, so restoring the stored state does
        // not run this listener. Turning the switch off resets the shown text to the stored
        // values, dropping button changes that were not saved.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("darshna isChecked="+isChecked);
                if(isChecked)
                {
                    setSaveValue();
                    interviewPrefrence.setSwitchCompactStatus("ON");
                    setTouchListenerToBtn();
                    setTimeToAlarm();
                }else
                {
                    System.out.println("darshna false");
                    minuteText.setText(String.valueOf(interviewPrefrence.getAlarmMinTimeValue()));
                    secTxt.setText(String.valueOf(interviewPrefrence.getAlarmSecTimeValue()));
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
     * Each listener returns true, so it consumes ACTION_DOWN and keeps receiving the rest of the
     * gesture. DOWN starts the repeating timer, and UP or CANCEL (for example when a parent takes
     * over the gesture) stops it.
     */
    private void setTouchListenerToBtn() {

        ll_secPlus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Set before the timer starts, so every message the timer posts refreshes secTxt
                // rather than minuteText.
                minuteCheck = false;
                int cancel = e.getAction();
                System.out.println("on cancel listener up "+cancel);
                switch (e.getAction()) {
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
                return true;

            }
        });
        ll_secMinus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                minuteCheck = false;
                switch (e.getAction()) {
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
            public boolean onTouch(View v, MotionEvent e) {
                minuteCheck = true;
                switch (e.getAction()) {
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
            public boolean onTouch(View v, MotionEvent e) {
                minuteCheck = true;
                switch (e.getAction()) {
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
     * Values under 10 get a leading zero, so 5 shows as "05" and 12 as "12"; Integer.valueOf on
     * Save turns "05" back into 5.
     */
    private void setSaveValue() {
        progressMinute =  interviewPrefrence.getAlarmMinTimeValue();
        progressSec = interviewPrefrence.getAlarmSecTimeValue();
        System.out.println("RemainderSetFrag.setSaveValue "+progressMinute+"==sec==="+progressSec);
        if(progressMinute<10)
        {
            String value="0"+String.valueOf(progressMinute);
            System.out.println("value of hr="+value);
            minuteText.setText(value);
        }else
            minuteText.setText(String.valueOf(progressMinute));

        if(progressSec<10)
        {
            String value="0"+String.valueOf(progressSec);
            System.out.println("value of sec="+value);
            secTxt.setText(value);
        }else
            secTxt.setText(String.valueOf(progressSec));
    }

    /**
     * Schedules the daily alarm from stored values. The "minute" preference holds the 12-hour hour
     * and the "sec" preference holds the minute. The date is today's, or tomorrow's if that time has
     * already passed, and seconds are zeroed so the start falls on a whole minute.
     */
    private void setTimeToAlarm() {
        Calendar calendar = Calendar.getInstance();
        System.out.println("calendar value intially "+calendar.getTimeInMillis()+"=="+"hour of the day="+calendar.get(Calendar.HOUR_OF_DAY));
        int hour = interviewPrefrence.getAlarmMinTimeValue();
        System.out.println("RemainderSetFrag.setTimeToAlarm");
        String time = String.valueOf(interviewPrefrence.getAlarmMinTimeValue());
        // convert the 12-hour value to the 24-hour clock
        if (interviewPrefrence.getAlarmAM_PMTimeValue() == 1) {
            // For PM, 12 stays 12 (noon) and 1..11 get 12 added, so 7 PM becomes 19. For AM, 12
            // becomes 0 (midnight) and other hours are kept.
            if (time.equalsIgnoreCase("12"))
                time = "12";
            else
                time = String.valueOf(Integer.parseInt(time) + 12);
        } else {
            if (time.equalsIgnoreCase("12"))
                time = "0";
        }
        calendar.set(Calendar.HOUR_OF_DAY,Integer.valueOf(time));
        System.out.println("min="+interviewPrefrence.getAlarmMinTimeValue()+":"+interviewPrefrence.getAlarmSecTimeValue()+" and "+interviewPrefrence.getAlarmAM_PMTimeValue()+"==hour=="+hour);
        calendar.set(Calendar.MINUTE, interviewPrefrence.getAlarmSecTimeValue());
        calendar.set(Calendar.SECOND, 0);
        // For example, with the time now 20:00 and a stored 7 PM (19:00), the target has passed,
        // so it moves to 19:00 tomorrow. An equal time also moves, so the first trigger is never
        // now or earlier.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // AlarmManager replaces an alarm already set with the same PendingIntent, so calling this
        // again on Save or on switch-on leaves a single daily alarm.
        setAlarm(calendar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel closes the screen; the alarm is cancelled only while the switch is off, so a
            // reminder that is on keeps its alarm.
            case R.id.cancelBtn:
                if (!interviewPrefrence.getSwitchCompactStatus().equalsIgnoreCase("ON")) {
                    cancelAaram();
                }
                getActivity().finish();
                break;
            case R.id.saveBtn:
                System.out.println("RemainderSetFrag.getSaveValue 11="+interviewPrefrence.getSwitchCompactStatus());
                if (interviewPrefrence.getSwitchCompactStatus().equalsIgnoreCase("ON")) {
                    // The shown texts are what gets saved: "07" is parsed to 7 and stored as the
                    // hour, and the minute likewise. They are stored before setTimeToAlarm, which
                    // reads them back from the preferences.
                    interviewPrefrence.setAlarmMinTimeValue(Integer.valueOf(minuteText.getText().toString()));
                    interviewPrefrence.setAlarmSecTimeValue(Integer.valueOf(secTxt.getText().toString()));
                    System.out.println("RemainderSetFrag.getSaveValue " + interviewPrefrence.getAlarmMinTimeValue() + "==sec===" + interviewPrefrence.getAlarmSecTimeValue());
                    setTimeToAlarm();
                    getActivity().finish();
                } else {
                    // With the switch off nothing is stored and the screen stays open.
                    Toast.makeText(getActivity(), "set the remainder time.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_ampm:
                System.out.println("RemainderSetFrag.onClick value of bool="+setAmPm);
                // AM/PM is stored at once on each tap, while hour and minute are stored only on
                // Save. A tap alone does not reschedule an alarm that is already on.
                if (setAmPm) {
                    setAmPm = false;
                    ampmTxt.setText("AM");
                    interviewPrefrence.setAlarmAM_PMTimeValue(0);
                } else {
                    ampmTxt.setText("PM");
                    interviewPrefrence.setAlarmAM_PMTimeValue( 1);
                    setAmPm = true;
                }
                break;
        }
    }

    /**
     * changes the hour value while the button is held...inc=true for increment and inc=false for decrement
     */
    public void startTimer(boolean inc) {
        // Cancelling first keeps a single repeating task alive if a second DOWN arrives before an
        // UP.
        cancelTimer();
        touchTimer = new Timer();
        if (inc) {
            MyTimerTask tt = new MyTimerTask();
            // Zero delay and a 200 ms period make the first step immediate and then one every 200
            // ms. Holding for one second therefore steps six times, at 0, 200, 400, 600, 800 and
            // 1000 ms.
            touchTimer.schedule(tt, 0, 200);
        } else {
            MyTimerTask2 tt = new MyTimerTask2();
            touchTimer.schedule(tt, 0, 200);
        }
    }

    /**
     * Works the same way as startTimer, but for the minute value in progressSec: MyTimerTask11
     * counts up and MyTimerTask12 counts down.
     */
    public void startTimerSec(boolean inc) {
        cancelTimer();
        touchTimer = new Timer();
        if (inc) {
            MyTimerTask11 tt = new MyTimerTask11();
            touchTimer.schedule(tt, 0, 200);
        } else {
            MyTimerTask12 tt = new MyTimerTask12();
            touchTimer.schedule(tt, 0, 200);
        }
    }

    /**
     * user has cancelled the selection...cancel the timer
     */
    public void cancelTimer() {
        System.out.println("min= on cancel listener cancelTimer "+touchTimer);
        // Timer.cancel discards the scheduled task and lets its thread end. Nulling the field
        // turns a second call, such as CANCEL after UP, into a no-op.
        if (touchTimer != null) {
            touchTimer.cancel();
            touchTimer = null;
        }
    }

    /*
     * increments the hour value while the button is held, in the timer thread
     */
    class MyTimerTask extends TimerTask {
        public void run() {
            if (taskIsRunning) {
                // If there's already an instance of the task running,
                // do not start another one.
                return;
            } else {
                // Steps only while the value is in 0..11, so counting up stops at 12. Each step
                // posts message 0 for handler to show the new value.
                if (progressMinute > -1 && progressMinute < 12) {
                    progressMinute++;
                    handler.sendEmptyMessage(0);

                }
            }
        }
    }

    /**
     * Counts the minute up on the Timer thread and stops at 59, since it steps only from 0..58.
     */
    class MyTimerTask11 extends TimerTask {
        public void run() {
            if (taskIsRunning) {
                // If there's already an instance of the task running,
                // do not start another one.
                return;
            } else {
                if (progressSec > -1 && progressSec < 59) {
                    progressSec++;
                    handler.sendEmptyMessage(0);

                }
            }
        }
    }

    /**
     * Counts the hour down on the Timer thread and stops at 0.
     */
    class MyTimerTask2 extends TimerTask {
        public void run() {
            if (taskIsRunning) {
                // If there's already an instance of the task running,
                // do not start another one.
                return;
            } else {
                if (progressMinute > 0) {
                    progressMinute--;
                    handler.sendEmptyMessage(0);

                }
            }
        }
    }
    /**
     * Counts the minute down on the Timer thread and stops at 0.
     */
    class MyTimerTask12 extends TimerTask {
        public void run() {
            if (taskIsRunning) {
                // If there's already an instance of the task running,
                // do not start another one.
                return;
            } else {
                if (progressSec > 0) {
                    progressSec--;
                    handler.sendEmptyMessage(0);

                }
            }
        }
    }

    /*
             * Update's progress when messages are received from timer thread when the image are touched down
             */
    Handler handler = new Handler() {
        // The no-argument Handler uses the looper of the thread that creates the fragment, here
        // the main thread through ReminderSetActivity.onCreate. That lets it update views, which
        // the Timer thread must not do.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message refreshes one text, chosen by minuteCheck at delivery time; values
            // under 10 are padded, so 9 shows as "09".
            if (minuteCheck) {
                if(progressMinute<10)
                {
                    String value="0"+String.valueOf(progressMinute);
                    System.out.println("value of hr="+value);
                    minuteText.setText(value);
                }else
                    minuteText.setText(String.valueOf(progressMinute));
            } else {
                if(progressSec<10)
                {
                    String value="0"+String.valueOf(progressSec);
                    System.out.println("value of sec="+value);
                    secTxt.setText(value);
                }else
                    secTxt.setText(String.valueOf(progressSec));
            }
        }
    };
    /*
    function used to alarm is on for particular time
     */


    private void setAlarm(Calendar targetCal) {
        System.out.println("alarm is here "+ (targetCal.getTimeInMillis()));
        // The intent is explicit, the request code is 0 and FLAG_IMMUTABLE is set; cancelAaram
        // builds an equal PendingIntent, so AlarmManager matches it and removes this alarm.
        // RTC_WAKEUP uses wall-clock time and wakes the device, and INTERVAL_DAY repeats every 24
        // hours from the first trigger.
        Intent intent = new Intent(getContext(), ReminderAlarmManager.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) (getActivity().getSystemService(Context.ALARM_SERVICE));
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                targetCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                pendingIntent);
    }

    /**
     * Cancelling when no matching alarm is set has no effect, so the off branches can call this
     * unconditionally.
     */
    private void cancelAaram() {
        Intent intent = new Intent(getContext(), ReminderAlarmManager.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) (getActivity().getSystemService(Context.ALARM_SERVICE));
        alarmManager.cancel(pendingIntent);
    }
}
