/*
 * Lets the user pick a whole number of seconds, stored under the preference key set_reset, by
 * holding plus or minus buttons, and then save or discard it. Holding a button starts a
 * java.util.Timer whose task steps progressChange on the Timer thread and sends an empty message
 * to handler. handler starts a MyTask, which hands the value back to the main thread to set the
 * number, its spelled-out words and the progress bar. The static taskIsRunning flag is raised
 * while a MyTask is in flight, and timer ticks skip while it is up. Save writes progressChange
 * back and closes the host activity; Cancel only closes it.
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

public class ResetTimeFrag extends Fragment implements View.OnClickListener {
    AppPreference appPreference;
    private Button cancelBtn, saveBtn;
    /**
     * Value read from preferences at creation; it only seeds the bar and number in iniViews, while
     * progressChange is the live value.
     */
    int progress_value;
    TextView scroll_value, scroll_value_in_text;
    RelativeLayout ll_timer;
    ProgressBar progressBar;
    LinearLayout minus_btn, plus_btn;
    String PlusMinusClick = "false";
    /**
     * Static, so it is shared by every instance of this fragment. It is set on the MyTask worker
     * thread, cleared on the main thread and read on the Timer thread.
     */
    public static boolean taskIsRunning = false;
    /**
     * Live value in seconds. Timer tasks change it on the Timer thread and onClick changes it on
     * the main thread; handler reads it each time a message is handled.
     */
    int progressChange = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settimer, container, false);
        appPreference = new AppPreference(getActivity());
        // The stored string must parse as an int, otherwise parseInt throws NumberFormatException
        // and no view is created.
        progressChange = progress_value = Integer.parseInt(appPreference.getString4("set_reset"));

        // The message is only queued here, so handler starts MyTask after this method returns and
        // iniViews has bound the views that MyTask updates. The first run therefore shows the
        // saved value together with its words.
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
        minus_btn = (LinearLayout) rootView.findViewById(R.id.minusBtn1);
        plus_btn = (LinearLayout) rootView.findViewById(R.id.plusBtn);
        progressBar.setProgress(progress_value);

        scroll_value.setText(String.valueOf(progress_value));
        cancelBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);


        // Each button gets its own rounded drawable filled with the theme color. parseColor throws
        // IllegalArgumentException if the stored color string is not a valid color.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(8);
        gd.setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        cancelBtn.setBackground(gd);


        GradientDrawable gd1 = new GradientDrawable();
        gd1.setCornerRadius(8);
        gd1.setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        saveBtn.setBackground(gd1);
        // Press-and-hold: ACTION_DOWN starts the repeating increment, and release or cancel stops
        // it. Returning true consumes the gesture, which is what keeps ACTION_UP and ACTION_CANCEL
        // arriving here after the down event.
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
                    // Sent when the gesture is taken away, for example by a scrolling parent; no
                    // ACTION_UP follows then, so without this case the timer would keep counting.
                    case MotionEvent.ACTION_CANCEL:
                        System.out.println("on cancel listener cancel");
                        cancelTimer();
                        break;
                }
                return true;
            }
        });

        // Mirror of the plus listener; it runs MyTimerTask2 so that holding counts down.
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
     * Timer for the current hold only; it is null when no button is held.
     */
    private Timer touchTimer;

    /**
     * The first tick is immediate, then one every 200 ms with one step each, so a 2 s hold moves
     * the value about 10. Each call stops any earlier Timer before making a new one, so only one
     * runs at a time.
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
     * Runs on the Timer's own thread every 200 ms. It only changes the number and signals handler,
     * which leaves all view work to the main thread. A tick is skipped while a MyTask is in flight
     * or once the value is 360. For example, holding from 358 gives 359, then 360, then no further
     * change, even though the timer keeps firing until release.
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
     * Counting-down counterpart that stops at 0: holding from 2 gives 1, then 0, then nothing
     * more.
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
     * The minus and plus branches step the value by one and show the result with a single MyTask.
     * Minus stops at 0, but plus has no upper cap here, unlike the 360 limit of the hold timer.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.minusBtn1) {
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
            // Persists the live value as a decimal string under set_reset, the key onCreateView
            // reads, then closes the host activity.
            appPreference.setString("set_reset", String.valueOf(progressChange));
            Toast.makeText(getActivity(), "Save Successfully", Toast.LENGTH_SHORT).show();
            getActivity().finish();

        } else if (id == R.id.cancelBtn) {

            // Closes without writing, so the preference keeps its old number and the edit is lost.
            getActivity().finish();
        }

    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructed this fragment. It reads progressChange when a message is handled, not when
     * it was sent, so each MyTask shows the value current at that moment.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            new MyTask().execute(progressChange);
        }
    };


    /**
     * execute queues the task on AsyncTask's default serial executor, so tasks run one after
     * another. doInBackground only forwards the value; onProgressUpdate and onPostExecute do the
     * view work on the main thread.
     */
    class MyTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            // Raising the flag here makes timer ticks skip until onPostExecute clears it on the
            // main thread.
            taskIsRunning = true;
            publishProgress(params[0]);
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("MyTask.onPostExecute set" + result);

            taskIsRunning = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            // update your progress bar
            scroll_value.setText(String.valueOf(values[0]));
            // Values with fewer than three digits (0 to 99) are spelled from value % 100 with no
            // suffix; larger values take the Hundred path. For example, 45 becomes Forty Five
            // Seconds and 215 becomes Two Hundred Fifteen Seconds, with extra spaces between the
            // words from the padded array entries.
            if (String.valueOf(values[0]).length() < 3) {
                numberToWord(values[0] % 100, " ");
            } else {
                numberToWord(values[0], " Hundred");
            }

            progressBar.setProgress(values[0]);
        }


        /**
         * Indexed by a value from 0 to 19. Index 0 is a blank, so a zero units digit adds no word.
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
        public void numberToWord(int number, String value_suffix) {


            System.out.println("tester no=" + number + "===value of string" + value_suffix);
            // Values under 20 index one directly, and 0 gets its own text. From 20 up, the suffix
            // chooses the branch; without Hundred the value splits into tens and units, so 37
            // reads ten[3] then one[7].
            if (number > 19) {
                if (!value_suffix.equalsIgnoreCase(" Hundred")) {
                    scroll_value_in_text.setText(ten[number / 10] + " " + one[number % 10] + " Seconds");
                    System.out.println("tester if1 ");
                } else {
                    // check holds the last two digits, and the hundreds digit picks the leading
                    // word. 305 gives check 5 and reads Three Hundred Five; 360 gives check 60 and
                    // reads Three Hundred Sixty. Only one hundreds digit is read, so the wording
                    // fits values up to 999.
                    int check = number % 100;
                    System.out.println("tester check=" + check + "==tens=" + ten[check / 10] + "==ons=" + ten[check % 10]);
                    if (check <= 19) {
                        System.out.println("tester check less 19 nd equal");
                        scroll_value_in_text.setText(one[(number / 100) % 10] + " " + value_suffix + one[check] + " Seconds");
                    } else {
                        System.out.println("tester check greater 19");
                        scroll_value_in_text.setText(one[(number / 100) % 10] + " " + value_suffix + ten[check / 10] + " " + one[check % 10] + " Seconds");
                    }

                }

            } else if (number == 0) {
                // Zero needs its own text because one[0] is only a blank.
                scroll_value_in_text.setText("Zero Seconds");
            } else {
                scroll_value_in_text.setText(one[number] + " Seconds");
            }
        }

    }

    /**
     * Timer.cancel stops further runs but lets a run already in progress finish. Clearing the
     * field means repeated calls, and the next startTimer, see that no hold is active.
     */
    public void cancelTimer() {
        if (touchTimer != null) {
            touchTimer.cancel();
            touchTimer = null;
        }
    }


}
