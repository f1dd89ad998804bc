/*
 * Shows the trial-status dialog. onCreate picks a themed layout, then sets the text and visible
 * controls from the remaining trial days and the with_ads flag. Tapping a radio button records the
 * chosen unlock route through MePreference.setFinishWith. The continue, skip and done controls
 * report a result string to an onDialogFinish listener, dismiss the dialog and reset that stored
 * choice to 0. The don't-show checkbox writes its state for boxID through ProUtility.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.utility.MePreference;

public class CustomDialogTrial extends Dialog implements OnClickListener {
	private TextView title;
	private TextView description;
	private TextView action;
	private OnDialogResult dialogResult;
	private TextView skip;
	private Context context;
	private TextView done;
	/**
	 * When true, pressing back also finishes the hosting Activity; set through doFinishActivity.
	 */
	private boolean dofinish = false;
	private CheckBox dontShowCheckBox;
	/**
	 * Remaining trial days; 0 selects the expired layout in onCreate, any other value the
	 * active-trial layout.
	 */
	private int days = 0;
	/**
	 * Non-zero keeps the unlock-with-ads option visible; 0 hides it and its free-text label.
	 */
	private int with_ads = 0;
	/**
	 * Key under which ProUtility stores the don't-show choice.
	 */
	private String boxID;
	
	private RadioGroup radioGroup;
	private RadioButton buyRadioBtn;
	private RadioButton unlockWithAdsRadioButton;
	private TextView unlockfree;
	private int themetype;
	

	/**
	 * Only stores the arguments; the view fields stay null until onCreate looks them up.
	 */
	public CustomDialogTrial(Context context, int theme, int days, int with_ads, String boxID) {
		super(context, theme);
		this.context = context;
		this.days = days;
		this.with_ads = with_ads;
		this.boxID = boxID;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The theme type is read each time the dialog is created, so the layout follows the
		// current preference value.
		themetype = MePreference.getInstance(context).getThemeTypes();
		// The layout must be set before the findViewById calls below, and every themed layout must
		// contain those ids, or the later calls on the views fail on a null reference.
		setContentViewAccordingToThemes(themetype);
		System.out.println("check<<<<<CustomDialogTrial.onCreate<<<<<<<<<<<");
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

		// Example: days = 5 shows "Trial Period Active - 5 days" and keeps the continue action and
		// don't-show checkbox; days = 0 takes the expired branch, whose else-if test is always
		// true when reached.
		if (days != 0) {
			System.out.println("Hello CustomDialogTrial.onCreate inside IF block & days is: "+days);
			description.setText("Trial Period Active - " + days+ " days\n\nAll Pro Features are active Now!");
			action.setOnClickListener(this);
			dontShowCheckBox.setOnClickListener(this);
			// Both branches wire the same buy and done listeners; they differ only in whether the
			// ads option and its label stay on screen.
			if(with_ads != 0){
				radioGroup.setOnClickListener(this);
				unlockWithAdsRadioButton.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			}else{
				unlockWithAdsRadioButton.setVisibility(View.GONE);
				unlockfree.setVisibility(View.GONE);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			}
		}else if(days == 0) {
			title.setText("Trial Usage Expired");
			title.setTextColor(Color.RED);
			description.setText("All Pro features are locked now!");
			// The expired state drops continue and don't-show and shows skip instead, so the
			// dialog is left through skip, done or back.
			dontShowCheckBox.setVisibility(View.GONE);
			action.setVisibility(View.GONE);
			skip.setVisibility(View.VISIBLE);
			skip.setOnClickListener(this);
			
			if(with_ads != 0){
				radioGroup.setOnClickListener(this);
				unlockWithAdsRadioButton.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			}else{
				unlockWithAdsRadioButton.setVisibility(View.GONE);
				unlockfree.setVisibility(View.GONE);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			}
			
		}
		
		
	}

	@Override
	public void onClick(View view) {

		// Only listeners that implement onDialogFinish are notified; a plain OnDialogResult
		// receives nothing.
		if (view.getId() == R.id.action) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish)
				((onDialogFinish) dialogResult).finish("continue");
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);

			
		} else if (view.getId() == R.id.skip) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish)
				((onDialogFinish) dialogResult).finish("skip");
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
			
		} else if (view.getId() == R.id.buy) {
			((RadioButton) view).setChecked(true);
			// Choosing buy stores 1 as the pending choice and makes the continue action
			// unclickable.
			action.setClickable(false);
			MePreference.getInstance(context).setFinishWith(1);
			int finishWith = MePreference.getInstance(context).getFinishWith();
			System.out.println("value of finishWith got here..."+finishWith);
		}else if (view.getId() == R.id.unlock_with_ads) {
			((RadioButton) view).setChecked(true);
			action.setClickable(false);
			// Choosing unlock with ads stores 2; each tap overwrites the same preference, so the
			// last option tapped wins.
			MePreference.getInstance(context).setFinishWith(2);
			int finishWith = MePreference.getInstance(context).getFinishWith();
			System.out.println("value of finishWith got here..."+finishWith);
		}else if (view.getId() == R.id.done) {
			// The listener runs before finishWith is reset to 0, so it can still read 1 (buy) or 2
			// (ads); if no option was tapped, it reads whatever value was stored before.
			if (dialogResult != null && dialogResult instanceof onDialogFinish)
				((onDialogFinish) dialogResult).finish("unlock");
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
			
		}else if (view.getId() == R.id.dontshow) {
			CheckBox checkBox = (CheckBox) view;
			// A checked box inserts status "1" for boxID, and unchecking updates it to "0"; the
			// setChecked calls keep the box in the state it already has.
			if(checkBox.isChecked()) {
				checkBox.setChecked(true);
				ProUtility.getInstance(context).insertDontShowStatusInDB(boxID, "1");
			} else {
				checkBox.setChecked(false);
				ProUtility.getInstance(context).updateDontShowStatusInDB(boxID, "0");
			}
		}
		
	}

	/**
	 * Marker type with no methods; pass an onDialogFinish to receive results.
	 */
	public interface OnDialogResult {
	}

	public interface onDialogFinish extends OnDialogResult {
		void finish(String type);
	}

	public void setOnDialogResult(OnDialogResult dialogResult) {
		this.dialogResult = dialogResult;
	}
	
	@Override
	public void onBackPressed() {
		// With dofinish true the context must be an Activity or the cast throws
		// ClassCastException; finishWith is reset to 0 on both paths.
		if(isFinishActivity()){
			super.onBackPressed();
			((Activity)context).finish();
			MePreference.getInstance(context).setFinishWith(0);
		} else{
			super.onBackPressed();
			MePreference.getInstance(context).setFinishWith(0);
		}
	}
	
	public void doFinishActivity(boolean dofinish) {
		this.dofinish = dofinish;
	}

	public boolean isFinishActivity() {
		return dofinish;
	}

	/**
	 * Theme values 1, 2, 6, 7 and 8 pick dedicated layouts; every other value, including 0, uses
	 * the default layout.
	 */
	private void setContentViewAccordingToThemes(int themetype) {
		switch (themetype) {
			case 1:
				setContentView(R.layout.houzz_custom_dialog_layout_lollipop);
				System.out.println("CustomDialogBoth.onCreate<<<<<<<<<houzz<<"+themetype);
				break;
			case 2:
				setContentView(R.layout.iluiana_custom_dialog_layout_lollipop);
				break;
			case 6:
				setContentView(R.layout.zomato_custom_dialog_layout_lollipop);
				break;
			case 7:
				setContentView(R.layout.pinterest_custom_dialog_layout_lollipop);
				break;
			case 8:
				setContentView(R.layout.google_custom_dialog_layout_lollipop);
				break;
			default:
				setContentView(R.layout.custom_dialog_layout_lollipop);
				System.out.println("CustomDialogBoth.onCreate<<<<<<<<<default<<"+themetype);
				break;
		}
	}

}
