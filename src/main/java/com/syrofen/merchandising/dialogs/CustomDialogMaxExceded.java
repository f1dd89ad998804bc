/*
 * Shows the dialog for a reached maximum usage limit, with a message built from maxitem and an
 * unlock-with-ads option kept only when with_ads is non-zero. Skip and done report "skip" or
 * "unlock" to an onDialogFinish listener and then dismiss. The buy and ads radio buttons store
 * finishWith 1 or 2 in MePreference for that listener to read, and skip and done reset it to 0
 * after the callback.
 */
package com.syrofen.merchandising.dialogs;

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
import com.syrofen.merchandising.utility.MePreference;

public class CustomDialogMaxExceded extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private TextView description;
    private TextView skip;
    private TextView done;
    private OnDialogResult dialogResult;
    private CheckBox dontShowCheckBox;
    private RadioGroup radioGroup;
    private RadioButton buyRadioBtn;
    private RadioButton unlockWithAdsRadioButton;
    private TextView unlockfree;

    /**
     * Items still selectable at a time; 0 means every use is consumed.
     */
    private int maxitem;
    /**
     * 0 hides the unlock-with-ads radio and its label; other values keep it clickable.
     */
    private int with_ads;

    public CustomDialogMaxExceded(Context context, int theme, int maxitem, int with_ads) {
        super(context, theme);
        this.context = context;
        this.maxitem = maxitem;
        this.with_ads = with_ads;

    }

    public interface OnDialogResult {

    }

    public void setOnDialogResult(OnDialogResult dialogResult) {
        this.dialogResult = dialogResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog_max_exceded_layout);
        System.out.println("check<<<<<CustomDialogMaxExceded.onCreate<<<<<<<<<<<");
        description = (TextView) findViewById(R.id.content);
        skip = (TextView) findViewById(R.id.skip);
        done = (TextView) findViewById(R.id.done);
        radioGroup = (RadioGroup) findViewById(R.id.radioBuyGroup);
        buyRadioBtn = (RadioButton) findViewById(R.id.buy);
        unlockWithAdsRadioButton = (RadioButton) findViewById(R.id.unlock_with_ads);
        unlockfree = (TextView) findViewById(R.id.free_text);
        dontShowCheckBox = (CheckBox) findViewById(R.id.dontshow);
        String str = "";
        // maxitem 0 gives the all-consumed text. Any other value, such as 3, gives "only 3 items
        // at a time", and negative values take that branch too.
        if (maxitem == 0) {
            str = "Maximum usage limit reached. You have consumed all the usages.";
        } else if (maxitem != 0) {
            str = "Maximum usage limit reached. From now, you can select only " + maxitem + " items at a time.";
        }

        description.setText(str);
        skip.setOnClickListener(this);
        dontShowCheckBox.setOnClickListener(this);
        // Both branches wire the radio group, buy and done; only the ads radio differs, and it is
        // left unwired when hidden.
        if (with_ads == 0) {
            unlockWithAdsRadioButton.setVisibility(View.GONE);
            unlockfree.setVisibility(View.GONE);
            radioGroup.setOnClickListener(this);
            buyRadioBtn.setOnClickListener(this);
            done.setOnClickListener(this);
        } else {
            radioGroup.setOnClickListener(this);
            unlockWithAdsRadioButton.setOnClickListener(this);
            buyRadioBtn.setOnClickListener(this);
            done.setOnClickListener(this);
        }


    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.skip) {
            // The listener runs before dismiss and before the reset to 0, so the stored finishWith
            // choice is still readable inside finish.
            if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                onDialogFinish df = (onDialogFinish) dialogResult;
                df.finish("skip");

            }
            dismiss();
            MePreference.getInstance(context).setFinishWith(0);

        } else if (v.getId() == R.id.buy) {
            // Checks the clicked button explicitly and records 1 for the buy path.
            RadioButton rb = (RadioButton) v;
            rb.setChecked(true);
            MePreference.getInstance(context).setFinishWith(1);
            // Read back only for the log line.
            int value=MePreference.getInstance(context).getFinishWith();
            System.out.println("value of finishWith got here..." + value);

        } else if (v.getId() == R.id.unlock_with_ads) {
            RadioButton rb = (RadioButton) v;
            rb.setChecked(true);
            MePreference.getInstance(context).setFinishWith(2);
            int value=MePreference.getInstance(context).getFinishWith();
            System.out.println("value of finishWith got here..." + value);

        } else if (v.getId() == R.id.done) {
            // Done sends "unlock" regardless of the selected radio; the listener tells buy from
            // ads by finishWith.
            if (dialogResult != null && dialogResult instanceof onDialogFinish) {
                onDialogFinish df = (onDialogFinish) dialogResult;
                df.finish("unlock");

            }
            dismiss();
            MePreference.getInstance(context).setFinishWith(0);

        } else if (v.getId() == R.id.dontshow) {
            CheckBox cb = (CheckBox) v;
            // The click has already toggled the box; these lines reapply that state and store
            // nothing.
            if (cb.isChecked()) {
                cb.setChecked(true);

            } else {
                cb.setChecked(false);

            }
        }
    }

    public interface onDialogFinish extends OnDialogResult {
        void finish(String mssgId);
    }


}
