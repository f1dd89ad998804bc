/*
 * Shows a usage-count trial dialog: a non-zero count reports the remaining uses and offers
 * continue, while zero shows an expired title and offers skip. In both cases the user may pick buy
 * or, when with_ads is non-zero, unlock with ads. These radio buttons store 1 or 2 in
 * MePreference's finishWith value, and done, continue, skip and back all reset it to 0. Choices
 * reach an optional onDialogFinish listener as "continue", "skip" or "unlock" before the dialog is
 * dismissed. The layout comes from the stored theme type.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

public class CustomDialogCount extends Dialog implements View.OnClickListener{
	
	private TextView action;
	private TextView title;
	private TextView description;
	private TextView skip;
	private TextView done;
	private TextView unlockfree;
	private RadioGroup radioGroup;
	private RadioButton buyRadioBtn;
	private RadioButton unlockWithAdsRadioButton;
	/**
	 * When true, backing out also finishes the Activity passed in as context.
	 */
	private boolean dofinish = false;
	private CheckBox dontShowCheckBox;
	private Context context;
	/**
	 * A count of 0 selects the expired view; a with_ads of 0 hides the ads option and its free
	 * label.
	 */
	private int counts, with_ads;
	private String boxID;

	private int themetype;
	
	public interface onDialogFinish extends OnDialogResult{
		
		void finish(String finish);
	}
	
	public interface OnDialogResult{

	}
	
	/**
	 * Null until setOnDialogResult is called; without it, clicks still dismiss the dialog but
	 * nobody is told.
	 */
	private OnDialogResult dialogResult;
	
	public CustomDialogCount(Context context, int theme, int counts,
			int with_ads, String boxID) {
		
		super(context, theme);
		
		this.context = context;
		this.counts = counts;
		this.with_ads = with_ads;
		this.boxID = boxID;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		themetype = MePreference.getInstance(context).getThemeTypes();
		// The chosen layout must contain every id found below, or the listener calls that follow
		// fail on a null view.
		setContentViewAccordingToThemes(themetype);
		System.out.println("check<<<<<CustomDialogCount.onCreate<<<<<<<<<<<");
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
		dontShowCheckBox.setOnClickListener(this);
		
		if(counts != 0){
			
			// Example: counts 4 gives "Trial Usage Active - 4 times", then a blank line, then "All
			// Pro Features are activated!".
			description.setText("Trial Usage Active - "+ counts +" "+"times"+"\n\n"+"All Pro Features are activated!");
			action.setOnClickListener(this);

			if(with_ads != 0){
				
				radioGroup.setOnClickListener(this);
				unlockWithAdsRadioButton.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			}

			else{
				
				unlockWithAdsRadioButton.setVisibility(View.GONE);
				unlockfree.setVisibility(View.GONE);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			}
		}
		
		else if(counts == 0){
			
			title.setText("Trial Usage Expired");
			title.setTextColor(Color.parseColor("#FC292D"));
			skip.setVisibility(View.VISIBLE);
			skip.setOnClickListener(this);
			dontShowCheckBox.setVisibility(View.GONE);
			action.setVisibility(View.GONE);
			
			if(with_ads != 0){
				
				// The message names the ads route only in the branch where that option stays
				// visible.
				description.setText("All Pro features are locked now !"+"\n"+"To unlock it for free use unlock with ads else simply buy it!");
				radioGroup.setOnClickListener(this);
				unlockWithAdsRadioButton.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			}
			
			else{
				
				description.setText("All Pro features are locked now !");
				radioGroup.setOnClickListener(this);
				unlockWithAdsRadioButton.setVisibility(View.GONE);
				unlockfree.setVisibility(View.GONE);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.action){
			
			// Reporting before dismiss and before the reset lets the listener read the finishWith
			// value set by the radio buttons.
			if(dialogResult != null && dialogResult instanceof onDialogFinish){
				
				((onDialogFinish) dialogResult).finish("continue");
			}
			
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		}
		
		else if(v.getId() == R.id.skip){
			
			if(dialogResult != null && dialogResult instanceof onDialogFinish){
				
				((onDialogFinish) dialogResult).finish("skip");
			}
			
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		}
		
		else if(v.getId() == R.id.buy){
			
			((RadioButton)v).setChecked(true);
			// Once a route is picked, the continue action stops responding for the rest of this
			// dialog.
			action.setClickable(false);
			// 1 marks buy and 2 marks unlock with ads; the read-back below only feeds the log
			// line.
			MePreference.getInstance(context).setFinishWith(1);
			int one = MePreference.getInstance(context).getFinishWith();
			System.out.println("value of finishWith got here..."+one);
		}
		
		else if(v.getId() == R.id.unlock_with_ads){
			
			((RadioButton)v).setChecked(true);
			action.setClickable(false);
			MePreference.getInstance(context).setFinishWith(2);
			int one = MePreference.getInstance(context).getFinishWith();
			System.out.println("value of finishWith got here..."+one);
		}
		
		else if(v.getId() == R.id.done){
			
			if(dialogResult != null && dialogResult instanceof onDialogFinish){
				
				((onDialogFinish) dialogResult).finish("unlock");
			}
			
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		}
		
		else if(v.getId() == R.id.dontshow){
			
			// The click arrives after the toggle, so isChecked is the new state: checked inserts
			// "1" for boxID, and unchecked updates it to "0".
			CheckBox cb = (CheckBox)v;
			if(cb.isChecked()){
				cb.setChecked(true);
				ProUtility.getInstance(context).insertDontShowStatusInDB(boxID, "1");
			}
			
			else{
				
				cb.setChecked(false);
				ProUtility.getInstance(context).updateDontShowStatusInDB(boxID, "0");
			}
		}
	}
	
	public void setOnDialogResult(OnDialogResult dialogResult){
		
		this.dialogResult = dialogResult;
	}
	
	public void onBackPressed() { 
		
		// Every back press drops any radio choice by resetting finishWith to 0. The Activity is
		// finished only when doFinishActivity(true) was called, and the context must then be an
		// Activity.
		if( isFinishActivity() ){
			
			super.onBackPressed();
			((Activity) context).finish();
			MePreference.getInstance(context).setFinishWith(0);
		}
		
		else{
			
			super.onBackPressed();
			MePreference.getInstance(context).setFinishWith(0);
		}
	}
	
	public void doFinishActivity(boolean doFinish){
		
		this.dofinish = doFinish;
	}
	
	public boolean isFinishActivity(){
		
		return dofinish;
	}

	/**
	 * Theme types 1, 2, 6, 7 and 8 pick matching layouts; anything else falls to the default one.
	 */
	private void setContentViewAccordingToThemes(int themetype2) {
		switch(themetype2){
		
		case 1: {
			setContentView(R.layout.houzz_custom_dialog_layout_lollipop);
			System.out.println("CustomDialogBoth.onCreate<<<<<<<<<houzz<<"+themetype);
			break;
		}
		case 2:
		{
			setContentView(R.layout.iluiana_custom_dialog_layout_lollipop);
			break;
		}
		case 6:
		{
			setContentView(R.layout.zomato_custom_dialog_layout_lollipop);
			break;
		}
		case 7:
		{
			setContentView(R.layout.pinterest_custom_dialog_layout_lollipop);
			break;
		}
		case 8:
		{
		setContentView(R.layout.google_custom_dialog_layout_lollipop);	
			
			break;
		}
		default :
		{
			//default lollipop
			setContentView(R.layout.custom_dialog_layout_lollipop);
			System.out.println("CustomDialogBoth.onCreate<<<<<<<<<default<<"+themetype);

		}
		
		}//end of switch
		
	}
}
