/*
 * Shows a trial-status dialog for a pro feature set, built from a day count, a usage count and an
 * ads flag. onCreate picks a layout from the stored theme type. It then fills the layout as an
 * active trial when both counts are non-zero, or as an expired one otherwise, and hides the
 * unlock-with-ads choice when with_ads is 0. onClick reports the exit choice to an optional
 * onDialogFinish listener as "continue", "skip" or "unlock". The radio buttons store 1 or 2 in
 * MePreference's finishWith value, and every exit path resets it to 0.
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

public class CustomDialogBoth extends Dialog implements View.OnClickListener{
	
	private TextView action;
	private TextView title;
	private TextView contentTrial;
	private TextView contentUsage;
	private TextView contentDescription;
	private TextView skip;
	private TextView done;
	private TextView unlockfree;
	private RadioGroup radioGroup;
	private RadioButton buyRadioBtn;
	private RadioButton unlockWithAdsRadioButton;
	/**
	 * When true, backing out of the dialog also finishes the hosting Activity; it is set through
	 * doFinishActivity.
	 */
	private boolean dofinish = false;
	private CheckBox dontShowCheckBox;
	private Context context;
	/**
	 * Non-zero days and counts together mean the trial is active, and a zero in either shows the
	 * expired view; a with_ads of 0 removes the unlock-with-ads option.
	 */
	private int days, counts, with_ads;
	/**
	 * Key passed to ProUtility whenever the don't-show checkbox changes.
	 */
	private String boxID;
	
	private int themetype;
	
	/**
	 * Only a listener that implements this sub-interface receives results; one set as a bare
	 * OnDialogResult gets no callbacks.
	 */
	public interface onDialogFinish extends OnDialogResult{
		
		void finish(String finish);
	}
	
	public interface OnDialogResult{

	}
	
	/**
	 * Null until setOnDialogResult is called; while null, clicks still dismiss the dialog but
	 * report nothing.
	 */
	private OnDialogResult dialogResult;
	
	public CustomDialogBoth(Context context, int theme, int days,
			int counts, int with_ads, String boxID) {
		
		super(context, theme);
		
		this.context = context;
		this.days = days;
		this.counts = counts;
		this.with_ads = with_ads;
		this.boxID = boxID;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		themetype = MePreference.getInstance(context).getThemeTypes();
		System.out.println("check<<<<<CustomDialogBoth.onCreate<<<<<<<<<<<"+themetype);
		// Every layout chosen here must hold all the ids looked up below, or the
		// setOnClickListener calls that follow fail on a null view.
		setContentViewAccordingToThemes(themetype);
		title = (TextView) findViewById(R.id.title);
		contentTrial = (TextView) findViewById(R.id.content);
		contentUsage = (TextView) findViewById(R.id.content_two);
		contentDescription = (TextView) findViewById(R.id.content_three);
		action = (TextView) findViewById(R.id.action);
		skip = (TextView) findViewById(R.id.skip);
		done = (TextView) findViewById(R.id.done);
		radioGroup = (RadioGroup) findViewById(R.id.radioBuyGroup);
		buyRadioBtn = (RadioButton) findViewById(R.id.buy);
		unlockWithAdsRadioButton = (RadioButton) findViewById(R.id.unlock_with_ads);
		unlockfree = (TextView) findViewById(R.id.free_text);
		dontShowCheckBox = (CheckBox) findViewById(R.id.dontshow);
		dontShowCheckBox.setOnClickListener(this);
		
		// Example: days 5 and counts 3 give "Trial Period -  5 days" and "Trial Usage -  3 times"
		// (the joined string pieces leave a double space); days 5 with counts 0 falls to the
		// expired branch.
		if(counts != 0 && days != 0){
			
			contentTrial.setText("Trial Period - "+" "+days+" "+"days");
			contentUsage.setVisibility(View.VISIBLE);
			contentUsage.setText("Trial Usage - "+" "+counts+" "+"times");
			contentDescription.setVisibility(View.VISIBLE);
			contentDescription.setText("All Pro Features are accessible now !");
			// Only the active branch wires the continue action; the expired branch hides it and
			// shows skip instead.
			action.setOnClickListener(this);
			
			if( with_ads != 0 ){
				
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
		
		else if(counts == 0 || days == 0){
			
			title.setText("Trial Usage Expired");
			title.setTextColor(Color.parseColor("#FC292D"));
			contentTrial.setText("All Pro features are locked now !");
			dontShowCheckBox.setVisibility(View.GONE);
			action.setVisibility(View.GONE);
			skip.setVisibility(View.VISIBLE);
			skip.setOnClickListener(this);
			
			if( with_ads != 0 ){
				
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
	}

	public void onClick(View v) {
		
		if( v.getId() == R.id.action ){
			
			// The callback runs before dismiss and before finishWith is reset, so the listener can
			// still read the 1 or 2 stored by the radio buttons.
			if( dialogResult != null && dialogResult instanceof onDialogFinish ){
				
				((onDialogFinish) dialogResult).finish("continue");
			}
			
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		}
		
		else if( v.getId() == R.id.skip ){
			
			if( dialogResult != null && dialogResult instanceof onDialogFinish ){
				
				((onDialogFinish) dialogResult).finish("skip");
			}
			
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);			
		}
		
		else if( v.getId() == R.id.buy ){
			
			((RadioButton)v).setChecked(true);
			// Once a purchase route is picked, the continue action stops responding for the rest
			// of this dialog.
			action.setClickable(false);	
			// 1 marks buy and 2 marks unlock with ads; the read-back below only feeds the log
			// line.
			MePreference.getInstance(context).setFinishWith(1);
			int one = MePreference.getInstance(context).getFinishWith();
			System.out.println("value of finishWith got here..."+one);
		}
		
		else if( v.getId() == R.id.unlock_with_ads ){
			
			((RadioButton)v).setChecked(true);
			action.setClickable(false);		
			MePreference.getInstance(context).setFinishWith(2);
			int one = MePreference.getInstance(context).getFinishWith();
			System.out.println("value of finishWith got here..."+one);
		}
		
		else if( v.getId() == R.id.done ){
			
			if( dialogResult != null && dialogResult instanceof onDialogFinish ){
				
				((onDialogFinish) dialogResult).finish("unlock");
			}
			
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		}
		
		else if(v.getId() == R.id.dontshow){
			
			// The checkbox has already toggled when the click arrives, so isChecked gives the new
			// state: checking inserts "1" for boxID, and unchecking updates it to "0".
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
		
		// When dofinish is set, the context must be an Activity, since it is cast and finished
		// after the dialog closes; either way finishWith is reset, dropping any radio choice not
		// confirmed with done.
		if (isFinishActivity()) {
			
			super.onBackPressed();
			((Activity) context).finish();
			MePreference.getInstance(context).setFinishWith(0);
		}
		
		else {
			
			super.onBackPressed();
			MePreference.getInstance(context).setFinishWith(0);
		}
	}
	
	public void doFinishActivity(boolean doFinish){
		
		this.dofinish = doFinish;
	}

	public boolean isFinishActivity() {
		
		return dofinish;
	}
	
	/**
	 * Theme types 1, 2, 6, 7 and 8 each get their own layout; any other value, including 0, uses
	 * the default layout.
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
