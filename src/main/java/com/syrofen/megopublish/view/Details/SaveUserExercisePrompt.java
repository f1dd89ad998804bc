/*
 * Builds and shows a dialog where the user picks sets and reps from two spinners and types a rest
 * time in minutes and seconds, then saves the result as a CustomUserData row in the local
 * database. It is tied to a BasicItem_VPager screen. Saving or skipping hands control to that
 * screen's openReedemPrompt, while closing the dialog any other way restarts the screen's progress
 * timer and video. The isVideoStart flag carries that choice from the button handlers into the
 * overridden dismiss. Starting values come from the space-separated subtitle given to the
 * constructor.
 */
package com.syrofen.megopublish.view.Details;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;

import java.util.ArrayList;

public class SaveUserExercisePrompt {
    private Dialog dialog;
    private SaveUserExercisePrompt saveUserExercisePrompt;
    private String mSubTitle;
    private Context context;
    private String[] timerArray;
    private BasicItem_VPager basicItem_vPager;
    /**
     * The save and skip buttons clear this just before they dismiss, so the dismiss override
     * leaves playback alone; every dismiss sets it back to true.
     */
    boolean isVideoStart = true;

    public SaveUserExercisePrompt(Context context, BasicItem_VPager basicItem_vPager, String mSubTitle) {
        this.mSubTitle = mSubTitle;
        System.out.println("SaveUserExercisePrompt.SaveUserExercisePrompt subtitle=" + mSubTitle);
        // Split on single spaces: word 0 becomes the sets index, word 3 the reps index and word 6
        // the minutes text in CreatePrompt.
        timerArray = mSubTitle.split(" ");
        this.context = context;
        this.basicItem_vPager = basicItem_vPager;

    }

    /**
     * setValues and repValues fill the spinners; the preset indexes from the subtitle must be
     * valid positions in them, and words 0 and 3 must be integers or parseInt throws.
     */
    public void CreatePrompt(ArrayList setValues, ArrayList repValues, final String boxid, final String title) {
        // dismiss is overridden so that every way of closing runs the resume logic below,
        // including the cross image, back press and outside touch (the dialog is cancelable).
        dialog = new Dialog(context) {

            public void dismiss() {
                super.dismiss();

                System.out.println("BasicItem_VPager.dismiss check dismiss call  gggggggg");
                System.out.println("BasicItem_VPager.onResume call pause check        tttt" + basicItem_vPager.timer + "\t\t" + basicItem_vPager.myTimerTask);

                // resume the timer and video unless a button already took over
                if (isVideoStart) {
                    basicItem_vPager.is_enable = false;

                    // A new progress timer is started only when none exists and the pager's
                    // is_Click flag is set; the flag is then cleared.
                    if (basicItem_vPager.timer == null && basicItem_vPager.myTimerTask == null && basicItem_vPager.is_Click) {
                        basicItem_vPager.is_Click = false;
                        basicItem_vPager.initProgresstimer(basicItem_vPager.calculatetime, "4");
                    }
                    basicItem_vPager.mVideoView.start();
                }
                isVideoStart = true;


            }
        };

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.megopublish_usercustomdata);
        dialog.setCancelable(true);
        // Copies the window's current attributes so that only width, height and gravity change:
        // full width, content height, centered.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        final Button button = (Button) dialog.findViewById(R.id.save_button);
        final Button button1 = (Button) dialog.findViewById(R.id.skip_button);
        final Spinner sets_spinner = (Spinner) dialog.findViewById(R.id.sets_spinner);
        final Spinner reps_spinner = (Spinner) dialog.findViewById(R.id.reps_spinner);
        final EditText time_editmin = (EditText) dialog.findViewById(R.id.time_editmin);
        final EditText time_editsec = (EditText) dialog.findViewById(R.id.time_editsec);
        final ImageView crossImage = (ImageView) dialog.findViewById(R.id.cross_image);

        ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.simple_spinner_dropdown_item_15new, setValues);
        arrayAdapter.setDropDownViewResource(R.layout.megopublish_simple_spinner_dropdown_item_15);
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_spinner_dropdown_item_15new, null);
        textView.setText("0");

        sets_spinner.setAdapter(arrayAdapter);
        // setSelection takes a position, so a subtitle starting with 2 selects the third entry of
        // setValues.
        if (timerArray.length > 0 && timerArray != null) {

            sets_spinner.setSelection(Integer.parseInt(timerArray[0]));
        }
        ArrayAdapter arrayAdapter1 = new ArrayAdapter(context, R.layout.simple_spinner_dropdown_item_15new, repValues);
        arrayAdapter1.setDropDownViewResource(R.layout.megopublish_simple_spinner_dropdown_item_15);
        TextView textView1 = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_spinner_dropdown_item_15new, null);
        textView1.setText("0");
        reps_spinner.setAdapter(arrayAdapter1);
        if (timerArray.length > 3 && timerArray != null) {
            reps_spinner.setSelection(Integer.parseInt(timerArray[3]));
        }
        // Only the minutes come from the subtitle; seconds always start at 00, and with fewer than
        // seven words both fields start at 00.
        if (timerArray.length > 6 && timerArray != null) {
            time_editmin.setText(timerArray[6]);
            time_editsec.setText("00");
        } else {

            time_editsec.setText("00");
            time_editmin.setText("00");
        }
        Utility.getDrawableTheme(button, Color.parseColor(MainApplication.getAppStyle().colorType));
        Utility.getDrawableTheme(button1, Color.parseColor(MainApplication.getAppStyle().colorType));

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Goes through the overridden dismiss with isVideoStart still true, so the
                    // timer and video resume.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        /*this is save button listener*/
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that Utility.isValid rejects leaves the value at 0.
                int timemin = 0;
                int timesecond = 0;

                if (Utility.isValid(time_editmin.getText().toString())) {
                    timemin = Integer.parseInt(time_editmin.getText().toString());
                }
                if (Utility.isValid(time_editsec.getText().toString())) {
                    timesecond = Integer.parseInt(time_editsec.getText().toString());
                }


                System.out.println("SaveUserExercisePrompt.onClick check value demo 11 " + sets_spinner.getSelectedItem() + "\t" + reps_spinner.getSelectedItem() + "\t\t" + timemin + "\t\t" + timesecond);

                // Rejects the save only when both spinners show 0; a 0 in just one of them is
                // accepted.
                if (String.valueOf(sets_spinner.getSelectedItem()).equalsIgnoreCase("0") && String.valueOf(reps_spinner.getSelectedItem()).equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Please enter value", Toast.LENGTH_LONG).show();

                } else {
                    System.out.println("SaveUserExercisePrompt.onClick check value demo 14 " + sets_spinner.getSelectedItem() + "\t" + reps_spinner.getSelectedItem() + "\t\t" + timemin + "\t\t" + timesecond);
                    if (time_editmin.getText().toString().equalsIgnoreCase(" ") || time_editmin.getText().toString().equalsIgnoreCase("")
                            || time_editsec.getText().toString().equalsIgnoreCase(" ") || time_editsec.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(context, "Please enter value", Toast.LENGTH_LONG).show();
                        System.out.println("SaveUserExercisePrompt.onClick check value demo 15" + sets_spinner.getSelectedItem() + "\t" + reps_spinner.getSelectedItem() + "\t\t" + timemin + "\t\t" + timesecond);
                    } else {
                        // Only the literal texts 00 and 00 are rejected here; entering 0 and 0
                        // passes and gives a resttime of 0.
                        if (time_editmin.getText().toString().equalsIgnoreCase("00") && time_editsec.getText().toString().equalsIgnoreCase("00")) {
                            System.out.println("SaveUserExercisePrompt.onClick check value demo 12" + sets_spinner.getSelectedItem() + "\t" + reps_spinner.getSelectedItem() + "\t\t" + timemin + "\t\t" + timesecond);
                            Toast.makeText(context, "Please enter value", Toast.LENGTH_LONG).show();

                        } else {
                            System.out.println("SaveUserExercisePrompt.onClick check value demo " + sets_spinner.getSelectedItem() + "\t" + reps_spinner.getSelectedItem() + "\t\t" + timemin + "\t\t" + timesecond);
                            // Rest time in seconds, e.g. 2 minutes and 15 seconds give 135.
                            int resttime = (timemin * 60) + timesecond;
                            CustomUserData customUserData = new CustomUserData();
                            customUserData.box_id = boxid;
                            // duration holds the selected sets value, parsed from the spinner
                            // item's text, so the items must be numeric strings.
                            customUserData.duration = Integer.parseInt(String.valueOf(sets_spinner.getSelectedItem()));
                            customUserData.repeatition = Integer.parseInt(String.valueOf(reps_spinner.getSelectedItem()));
                            customUserData.title = title;
                            // A zero rest falls back to the pager's calculatetimeafter for the
                            // stored row, while openReedemPrompt below is still passed resttime,
                            // which stays 0.
                            if (resttime == 0) {
                                customUserData.restTime = basicItem_vPager.calculatetimeafter;
                            } else {

                                customUserData.restTime = resttime;
                            }
                            insert_datauser(context, customUserData);
                            // Cleared before dismiss so that the dismiss override skips restarting
                            // the timer and video.
                            isVideoStart = false;
                            basicItem_vPager.openReedemPrompt(resttime);
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip stores nothing and opens the pager's next prompt with a rest time of 0.
                isVideoStart = false;
                basicItem_vPager.openReedemPrompt(0);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /*this method to save  user exercise data into to local database*/
    public void insert_datauser(Context context, CustomUserData video) {

        MegoPublishDatabase.getInstance(context).insertUserBaseData(video);

    }

}
