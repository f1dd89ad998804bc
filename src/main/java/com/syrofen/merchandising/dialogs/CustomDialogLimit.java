/*
 * Builds a usage-limit dialog whose title, message and visible controls depend on the plan unit
 * (Daily, Weekly or Monthly, matched ignoring case), the period in days and the remaining uses.
 * Button clicks report a message id to an onDialogFinish listener. The two radio buttons store the
 * chosen path in MePreference's finishWith value (1 for buy, 2 for unlock with ads), and the
 * closing clicks and Back reset it to 0. The theme type read from MePreference picks the layout.
 * The don't-show box writes its state for boxID through ProUtility, and doFinishActivity decides
 * whether Back also closes the hosting Activity.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.utility.MePreference;

public class CustomDialogLimit extends Dialog implements android.view.View.OnClickListener {
    /**
     * Used for MePreference and ProUtility lookups and cast to Activity on Back, so it must be an
     * Activity whenever doFinishActivity(true) is set.
     */
    private Context context;
    private TextView title;
    private TextView description;
    private TextView action;
    private TextView skip;
    private TextView done;
    private OnDialogResult dialogResult;
    /**
     * Period length in days; 0 selects the period-over texts, and the weekly and monthly texts
     * convert it to weeks or months.
     */
    private int period;
    private String unit;
    /**
     * Remaining uses: above zero with a positive period means the limit is active, and zero means
     * this period's uses are gone.
     */
    private int used;
    /**
     * Allowed uses per day, week or month; it only appears in the messages.
     */
    private int usageTime;
    /**
     * When true, Back also finishes the hosting Activity; it is false until doFinishActivity
     * changes it.
     */
    private boolean dofinish = false;
    private CheckBox dontShowCheckBox;
    private RadioGroup radioGroup;
    private RadioButton buyRadioBtn;
    private RadioButton unlockWithAdsRadioButton;
    private TextView unlockfree;
    /**
     * "0" hides the unlock-with-ads radio and its label; any other value keeps the radio and wires
     * its click.
     */
    private String unlock;
    /**
     * Key under which the don't-show choice is inserted or updated.
     */
    private String boxID;
    private int themetype;

    public CustomDialogLimit(Context context, int theme, String unit, int period, int usageTime, int used, String unlock,String boxID) {
        super(context, theme);
        this.context = context;
        this.period = period;
        this.unit = unit;
        this.used = used;
        this.usageTime = usageTime;
        this.unlock = unlock;
        this.boxID=boxID;
    }

    /**
     * Marker type; clicks are reported only to listeners that implement onDialogFinish.
     */
    public interface OnDialogResult {

    }

    public void setOnDialogResult(OnDialogResult dialogResult) {
        this.dialogResult = dialogResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which the theme switch calls next; Android rejects
        // window feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        // The theme is read first because it decides which layout is inflated, and the
        // findViewById calls below return null until setContentView has run.
        themetype=MePreference.getInstance(context).getThemeTypes();

        System.out.println("check<<<<<CustomDialogLimit.onCreate<<<<<<<<<<<"+themetype);
        setContentViewAccordingToThemes(themetype);


        title = (TextView) findViewById(R.id.title);
        description = (TextView) findViewById(R.id.content);
        action = (TextView) findViewById(R.id.action);
        skip = (TextView) findViewById(R.id.skip);
        done = (TextView) findViewById(R.id.done);
        radioGroup = (RadioGroup) findViewById(R.id.radioBuyGroup);
        buyRadioBtn = (RadioButton) findViewById(R.id.buy);
        unlockWithAdsRadioButton = (RadioButton) findViewById(R.id.unlock_with_ads);
        unlockfree = (TextView) findViewById(R.id.free_text);
        dontShowCheckBox = (CheckBox) findViewById(R.id.dontshow);
        // Wired for every unit, but the over-limit branches hide the box, so it can only be
        // clicked while the limit is active.
        dontShowCheckBox.setOnClickListener(this);
        // A unit other than the three names, or a negative period or used value, matches no
        // branch. The layout's own texts then stay, and the check box is the only wired control.
        if (unit.equalsIgnoreCase("Daily")) {
            // Each unit has three states. Active (period and used above zero) keeps the continue
            // action and check box. Uses-gone (used zero) and period-over (period zero) hide both
            // and show skip instead.
            if (period > 0 && used > 0) {
                title.setText("Limit Active");
                // Singular wording for one day; for example, period 3 with usageTime 5 gives
                // "active for 3 days" and "5 times per day".
                if (period == 1) {
                    description.setText("Your limit period is active for " + period + " day" + "\n" + "You can use " + usageTime + " times per " + "day");
                } else {
                    description.setText("Your limit period is active for " + period + " days" + "\n" + "You can use " + usageTime + " times per " + "day");
                }
                action.setOnClickListener(this);
                // The radio group, buy and done are wired in every state, so buying or unlocking
                // is offered whether the limit is active or over.
                radioGroup.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
                if(unlock.equalsIgnoreCase("0")){
                    unlockWithAdsRadioButton.setVisibility(View.GONE);
                    unlockfree.setVisibility(View.GONE);
                }else{
                    unlockWithAdsRadioButton.setOnClickListener(this);
                }
            } else if (period > 0 && used == 0) {
                title.setText("Daily Limit Over");
                description.setText("Your today's usage limit is over." + "\n" + "You can use only " + usageTime + " times per " + "day");
                action.setVisibility(View.GONE);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(this);
                radioGroup.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
                dontShowCheckBox.setVisibility(View.GONE);
                if(unlock.equalsIgnoreCase("0")){
                    unlockWithAdsRadioButton.setVisibility(View.GONE);
                    unlockfree.setVisibility(View.GONE);
                }else{
                    unlockWithAdsRadioButton.setOnClickListener(this);
                }

            } else if (period == 0) {
                title.setText("Limit Over");
                description.setText("Your limit period is over");
                action.setVisibility(View.GONE);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(this);
                radioGroup.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
                dontShowCheckBox.setVisibility(View.GONE);
                if(unlock.equalsIgnoreCase("0")){
                    unlockWithAdsRadioButton.setVisibility(View.GONE);
                    unlockfree.setVisibility(View.GONE);
                }else{
                    unlockWithAdsRadioButton.setOnClickListener(this);
                }

            }
        } else if (unit.equalsIgnoreCase("Weekly")) {
            if (period > 0 && used > 0) {
                title.setText("Limit Active");
                // Weekly periods arrive in days: 7 shows "one week", and a multiple of 7 above
                // that is divided, so 21 gives "3 weeks". Any other count, such as 10, sets no
                // description here, and the layout text remains.
                if (period == 7) {
                    description.setText("Your limit period is active for  one week" + "\n" + "You can use " + usageTime + " times per " + "week");
                } else {
                    if (period > 7 && period % 7 == 0) {
                        int week = period / 7;
                        description.setText("Your limit period is active for " + week + " weeks" + "\n" + "You can use " + usageTime + " times per " + "week");

                    }

                }
                action.setOnClickListener(this);
                radioGroup.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
                if(unlock.equalsIgnoreCase("0")){
                    unlockWithAdsRadioButton.setVisibility(View.GONE);
                    unlockfree.setVisibility(View.GONE);
                }else{
                    unlockWithAdsRadioButton.setOnClickListener(this);
                }

            } else if (period > 0 && used == 0) {
                title.setText("Week Limit Over");
                description.setText("Your this week usage limit is over." + "\n" + "You can use only " + usageTime + " times per " + "week");
                action.setVisibility(View.GONE);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(this);
                radioGroup.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
                dontShowCheckBox.setVisibility(View.GONE);
                if(unlock.equalsIgnoreCase("0")){
                    unlockWithAdsRadioButton.setVisibility(View.GONE);
                    unlockfree.setVisibility(View.GONE);
                }else{
                    unlockWithAdsRadioButton.setOnClickListener(this);
                }

            } else if (period == 0) {
                title.setText("Limit Over");
                description.setText("Your limit period is over");
                action.setVisibility(View.GONE);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(this);
                radioGroup.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
                dontShowCheckBox.setVisibility(View.GONE);
                if(unlock.equalsIgnoreCase("0")){
                    unlockWithAdsRadioButton.setVisibility(View.GONE);
                    unlockfree.setVisibility(View.GONE);
                }else{
                    unlockWithAdsRadioButton.setOnClickListener(this);
                }

            }
        } else if (unit.equalsIgnoreCase("Monthly")) {
            if (period > 0 && used > 0) {
                title.setText("Limit Active");
                // Same scheme with 30-day months: 30 shows "1 month" and 90 gives "3 months". A
                // count such as 45 sets no description here.
                if (period == 30) {
                    description.setText("Your limit period is active for 1 month" + "\n" + "You can use " + usageTime + " times per " + "month");
                } else {
                    if (period > 30 && period % 30 == 0) {
                        int month = period / 30;
                        description.setText("Your limit period is active for " + month + " months" + "\n" + "You can use " + usageTime + " times per " + "month");
                    }
                }
                action.setOnClickListener(this);
                radioGroup.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
                if(unlock.equalsIgnoreCase("0")){
                    unlockWithAdsRadioButton.setVisibility(View.GONE);
                    unlockfree.setVisibility(View.GONE);
                }else{
                    unlockWithAdsRadioButton.setOnClickListener(this);
                }

            } else if (period > 0 && used == 0) {
                title.setText("Month Limit Over");
                description.setText("Your this month usage limit is over." + "\n" + "You can use only " + usageTime + " times per " + "month");
                action.setVisibility(View.GONE);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(this);
                radioGroup.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
                dontShowCheckBox.setVisibility(View.GONE);
                if(unlock.equalsIgnoreCase("0")){
                    unlockWithAdsRadioButton.setVisibility(View.GONE);
                    unlockfree.setVisibility(View.GONE);
                }else{
                    unlockWithAdsRadioButton.setOnClickListener(this);
                }
                
            } else if (period == 0) {
                title.setText("Limit Over");
                description.setText("Your limit period is over");
                action.setVisibility(View.GONE);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(this);
                radioGroup.setOnClickListener(this);
                buyRadioBtn.setOnClickListener(this);
                done.setOnClickListener(this);
                dontShowCheckBox.setVisibility(View.GONE);
                if(unlock.equalsIgnoreCase("0")){
                    unlockWithAdsRadioButton.setVisibility(View.GONE);
                    unlockfree.setVisibility(View.GONE);
                }else{
                    unlockWithAdsRadioButton.setOnClickListener(this);
                }
               
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action) {
            if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                onDialogFinish df = (onDialogFinish) dialogResult;
                // The listener is notified before dismiss and before finishWith is reset to 0, so
                // inside finish it can still read a 1 or 2 stored by the radio buttons.
                df.finish("continue");
            }
            dismiss();
            MePreference.getInstance(context).setFinishWith(0);

        } else if (v.getId() == R.id.skip) {
            if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                onDialogFinish df = (onDialogFinish) dialogResult;
                df.finish("skip");

            }
            dismiss();
            MePreference.getInstance(context).setFinishWith(0);

        } else if (v.getId() == R.id.buy) {
            RadioButton rb = (RadioButton) v;
            rb.setChecked(true);
            // Once buy is selected the continue action stops responding, leaving done or skip to
            // close the dialog.
            action.setClickable(false);
            // 1 marks the buy path; it stays stored until a closing click or Back resets it to 0.
            MePreference.getInstance(context).setFinishWith(1);
            // Read back only to print it.
            int value=MePreference.getInstance(context).getFinishWith();
            System.out.println("value of finishWith got here..." + value);

        } else if (v.getId() == R.id.unlock_with_ads) {
            RadioButton rb = (RadioButton) v;
            rb.setChecked(true);
            action.setClickable(false);
            // 2 marks the unlock-with-ads path, read by the listener the same way as the buy
            // value.
            MePreference.getInstance(context).setFinishWith(2);
            int value=MePreference.getInstance(context).getFinishWith();
            System.out.println("value of finishWith got here..." + value);


        } else if (v.getId() == R.id.dontshow) {
            CheckBox cb = (CheckBox) v;
            // The click has already toggled the box, so isChecked reports the new state. Checked
            // inserts "1" for boxID, and unchecked updates it to "0".
            if (cb.isChecked()) {
                cb.setChecked(true);
                ProUtility.getInstance(context).insertDontShowStatusInDB(boxID,"1");
            } else {
                cb.setChecked(false);
                ProUtility.getInstance(context).updateDontShowStatusInDB(boxID,"0");

            }
        } else if (v.getId() == R.id.done) {
            // Done reports "unlock" whichever radio is selected; the listener tells buy from ads
            // by the finishWith value, which is still set at this point.
            if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                onDialogFinish df = (onDialogFinish) dialogResult;
                df.finish("unlock");

            }
            dismiss();
            MePreference.getInstance(context).setFinishWith(0);

        }
    }

    /**
     * Message ids sent here are "continue", "skip" and "unlock".
     */
    public interface onDialogFinish extends OnDialogResult {
        void finish(String mssgId);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed dismisses the dialog first. When the flag is set, the context is
        // then cast to Activity and finished, so a non-Activity context throws ClassCastException
        // here. Both branches reset finishWith to 0.
        if (isFinishActivity()) {
            super.onBackPressed();
            ((Activity) context).finish();
            MePreference.getInstance(context).setFinishWith(0);
        } else {
            super.onBackPressed();
            MePreference.getInstance(context).setFinishWith(0);
        }
    }

    /**
     * Call before the dialog is shown so that Back also closes the hosting Activity.
     */
    public void doFinishActivity(boolean ret) {
        this.dofinish = ret;
    }

    public boolean isFinishActivity() {
        return this.dofinish;
    }

    /**
     * Theme type 1 selects the alternate layout, and any other value, including 0, uses the
     * default one. Both layouts need every view id looked up in onCreate.
     */
    private void setContentViewAccordingToThemes(int theme){
        switch (theme){
            case 1:
                setContentView(R.layout.houzz_custom_dialog_grace);
                System.out.println("CustomDialogBoth.onCreate<<<<<<<<<houzz<<" + themetype);
                break;
            default:
                setContentView(R.layout.custom_dialog_grace);
                System.out.println("CustomDialogBoth.onCreate<<<<<<<<<default<<" + themetype);
                break;
        }
    }
}
