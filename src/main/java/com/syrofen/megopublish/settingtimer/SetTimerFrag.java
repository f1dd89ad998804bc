/*
 * Lets the user choose a number of seconds kept under the preference key set_start, changing it by
 * holding plus or minus, then saving or discarding it. A held button runs a java.util.Timer task
 * that steps progressChange on the Timer thread and pings handler. handler starts a MyTask to show
 * the number, its English words and the progress bar on the main thread. Save writes the value
 * back and closes the host activity; Cancel closes it unchanged. Its MyTask reads and writes no
 * flag, while the timer tasks still check taskIsRunning before each step.
 */
package com.syrofen.megopublish.settingtimer;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;

import java.util.Timer;
import java.util.TimerTask;

public class SetTimerFrag extends Fragment implements View.OnClickListener {
    AppPreference appPreference;
    private Button cancelBtn, saveBtn;
    /**
     * Saved value as read at creation; it only seeds the bar and number, while progressChange
     * carries every later change.
     */
    int progress_value;
    TextView scroll_value, scroll_value_in_text;
    RelativeLayout ll_timer;
    ProgressBar progressBar;
    LinearLayout minus_btn, plus_btn;
    String PlusMinusClick = "false";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settimer, container, false);
        appPreference = new AppPreference(getActivity());
        // Both fields start from the stored string, which must parse as an int or parseInt throws
        // NumberFormatException before any view exists.
        progressChange = progress_value = Integer.parseInt(appPreference.getString3("set_start"));

        // Queued rather than handled now, so MyTask runs after this method returns and iniViews
        // has bound the views; that first run fills in the word form of the saved value.
        handler.sendEmptyMessage(0);
        iniViews(rootView);


        return rootView;
    }

    private void iniViews(View rootView) {

        AuthorisedPreference authorisedPreference = new AuthorisedPreference(getActivity());
        scroll_value = (TextView) rootView.findViewById(R.id.scrollValue1);
        scroll_value_in_text = (TextView) rootView.findViewById(R.id.scrollValueInText);
        ll_timer = (RelativeLayout) rootView.findViewById(R.id.ll_timer);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        cancelBtn = (Button) rootView.findViewById(R.id.cancelBtn);
        saveBtn = (Button) rootView.findViewById(R.id.saveBtn);
        // Each button gets its own rounded drawable in the theme color. parseColor throws
        // IllegalArgumentException for a color string it cannot read.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(8);
        gd.setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        cancelBtn.setBackground(gd);


        GradientDrawable gd1 = new GradientDrawable();
        gd1.setCornerRadius(8);
        gd1.setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        saveBtn.setBackground(gd1);
        minus_btn = (LinearLayout) rootView.findViewById(R.id.minusBtn1);
        plus_btn = (LinearLayout) rootView.findViewById(R.id.plusBtn);
        cancelBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        // The bar and number show the saved value at once; the words arrive when the queued
        // message is handled.
        progressBar.setProgress(progress_value);

        scroll_value.setText(String.valueOf(progress_value));

// ACTION_DOWN starts the counting-up timer, and release or cancel stops it. Returning true
// consumes the gesture, so the later up and cancel events keep reaching this listener.
plus_btn.setOnTouchListener(new View.OnTouchListener() {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int event_cancel = event.getAction();
        System.out.println("on cancel listener up " + event_cancel);
        switch (event_cancel) {

            case MotionEvent.ACTION_DOWN:
                startTimer(true);
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("on cancel listener up ");
                cancelTimer();
                break;
            // Arrives instead of ACTION_UP when a parent takes over the gesture; stopping here
            // keeps the value from running on after the finger has left.
            case MotionEvent.ACTION_CANCEL:
                System.out.println("on cancel listener cancel");
                cancelTimer();
                break;
        }
        return true;
    }
});

        // Same hold handling as plus, but it starts MyTimerTask2 so the value counts down.
        minus_btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int event_cancel = event.getAction();
                switch (event_cancel) {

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
     * Timer for the hold in progress; it is null between holds.
     */
    private Timer touchTimer;

    /**
     * The first tick is immediate, then one every 200 ms, so a 3 s hold moves about 15 steps. A
     * running timer is cancelled before a new Timer replaces touchTimer, so only one runs at a time.
     */
    public void startTimer(boolean is_add) {

        cancelTimer();
        touchTimer = new Timer();
        if (is_add) {
            MyTimerTask rTask = new MyTimerTask();
            touchTimer.schedule(rTask, 0, 200);
        } else {

            MyTimerTask2 rTask = new MyTimerTask2();
            touchTimer.schedule(rTask, 0, 200);
        }
    }

    /**
     * Timer.cancel lets a run already under way finish but schedules no more. Clearing the field
     * makes a second call do nothing.
     */
    public void cancelTimer() {
        System.out.println("on cancel listener cancelTimer " + touchTimer);
        if (touchTimer != null) {
            touchTimer.cancel();
            touchTimer = null;
        }
    }

    /**
     * The first minus branch steps down once unless the value is already 0. Plus steps up with no
     * cap, unlike the 360 limit of the hold timer. Each step is shown through a fresh MyTask.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.minusBtn1) {
            PlusMinusClick = "false";

            if (PlusMinusClick.equalsIgnoreCase("false")) {
                if (progressChange != 0) {
                    progressChange = progressChange - 1;
                    new MyTask().execute(progressChange);
                }

            }


        } else if (id == R.id.minusBtn1) {
            PlusMinusClick = "false";

            if (PlusMinusClick.equalsIgnoreCase("false")) {
                if (progressChange > 0) {
                    progressChange = progressChange - 1;
                    new MyTask().execute(progressChange);
                }

            }

        } else if (id == R.id.plusBtn) {
            PlusMinusClick = "true";
            if (PlusMinusClick.equalsIgnoreCase("true")) {
                progressChange = progressChange + 1;
                new MyTask().execute(progressChange);
            }
        } else if (id == R.id.saveBtn) {
            // Persists the live value as a decimal string under set_start, the key onCreateView
            // reads, then closes the host activity.
            appPreference.setString("set_start", String.valueOf(progressChange));
            Toast.makeText(getActivity(), "Save Successfully", Toast.LENGTH_SHORT).show();
            getActivity().finish();

        } else if (id == R.id.cancelBtn) {

            // Closes without writing, so set_start keeps its previous number.
            getActivity().finish();
        }

    }

    /**
     * Runs on the Timer thread every 200 ms and stops changing the value at 0: a hold from 2 gives
     * 1, then 0, then nothing more.
     */
    class MyTimerTask2 extends TimerTask {
        public void run() {
            if (!taskIsRunning && progressChange > 0) {

                progressChange--;
                handler.sendEmptyMessage(0);
            }

        }
    }

    ;

    /**
     * Adds one per 200 ms tick up to 360, so a hold from 358 gives 359, then 360, after which
     * ticks change nothing until release. Both timer tasks only touch the number and signal
     * handler, leaving views to the main thread.
     */
    class MyTimerTask extends TimerTask {
        public void run() {
            int maxWifiTimeOut = 360;
            if (!taskIsRunning && progressChange < maxWifiTimeOut) {

                progressChange++;
                handler.sendEmptyMessage(0);
            }


        }
    }

    ;

    /**
     * Uses the looper of the thread that built this fragment. It reads progressChange when a
     * message is handled, so each MyTask shows the value current at that moment rather than when
     * the message was sent.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            new MyTask().execute(progressChange);
        }
    };

    /**
     * Declared after handler, which is harmless because handler reads it only inside
     * handleMessage, long after construction.
     */
    int progressChange = 0;

    /**
     * Static, so it is shared by all instances. This class's MyTask does not set it, unlike the
     * MyTask in ResetTimeFrag.
     */
    public static boolean taskIsRunning = false;

    /**
     * execute queues on AsyncTask's default serial executor, so tasks run one at a time. Only
     * onProgressUpdate and onPostExecute touch views, and both run on the main thread.
     */
    class MyTask extends AsyncTask<Integer, Integer, String> {
        /**
         * Words for 0 to 19, where entry 0 is a blank so a zero units digit adds nothing.
         */
        String one[] = {" ", " One", " Two", " Three", " Four",
                " Five", " Six", " Seven", " Eight",
                " Nine", " Ten", " Eleven", " Twelve",
                " Thirteen", " Fourteen", " Fifteen",
                " Sixteen", " Seventeen", " Eighteen",
                " Nineteen"};

        // array of the second word
        String ten[] = {" ", " ", " Twenty", " Thirty", " Forty",
                " Fifty", " Sixty", " Seventy", " Eighty",
                " Ninety"};

        // Spells the value out in words; three-digit values carry the " Hundred" suffix
        public void numberToWord(int number, String value_suffix)
        {


            System.out.println("tester no=" + number + "===value of string" + value_suffix);
            // Under 20 the value indexes one directly, and 0 has its own text. Above that, the
            // suffix decides: without Hundred, 52 reads ten[5] then one[2].
            if (number > 19) {
                if (!value_suffix.equalsIgnoreCase(" Hundred")) {
                    scroll_value_in_text.setText(ten[number / 10] + " " + one[number % 10]+" Seconds");
                    System.out.println("tester if1 ");
                } else {
                    // check keeps the last two digits and the hundreds digit chooses the first
                    // word. 110 gives check 10 and reads One Hundred Ten; 245 gives check 45 and
                    // reads Two Hundred Forty Five. Only one hundreds digit is read, so the
                    // wording fits values up to 999.
                    int check = number % 100;
                    System.out.println("tester check=" + check + "==tens=" + ten[check / 10] + "==ons=" + ten[check % 10]);
                    if (check<= 19) {
                        System.out.println("tester check less 19 nd equal");
                        scroll_value_in_text.setText(one[(number / 100) % 10] + " " + value_suffix+ one[check]+" Seconds");
                    } else {
                        System.out.println("tester check greater 19");
                        scroll_value_in_text.setText(one[(number / 100) % 10] + " " + value_suffix + ten[check / 10] + " " + one[check % 10]+" Seconds");
                    }

                }

            } else if (number== 0){
                // Zero gets its own text because one[0] is only a blank.
                scroll_value_in_text.setText("Zero Seconds");
            }else {
                scroll_value_in_text.setText(one[number]+" Seconds");
            }
        }



        @Override
        protected String doInBackground(Integer... params) {
            // Only forwards the value to onProgressUpdate on the main thread; no flag is raised
            // here.
            publishProgress(params[0]);
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("MyTask.onPostExecute set" + result);

            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            // update your progress bar

            scroll_value.setText(String.valueOf(values[0]));
            // Two-digit values and below go through % 100 with a blank suffix, so 8 reads Eight
            // Seconds. Three digits or more pass the full value with the Hundred suffix.
            if(String.valueOf(values[0]).length()<3){
                numberToWord(values[0]%100, " ");
            }else{
                numberToWord(values[0], " Hundred");
            }

            progressBar.setProgress(values[0]);
        }
    }
}
