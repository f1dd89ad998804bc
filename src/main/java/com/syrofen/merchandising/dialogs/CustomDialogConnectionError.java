/*
 * Shows a connection-failure dialog whose message, title and single action label come from the
 * constructor, with the message rendered as HTML. Tapping the action reports "openSettings" to an
 * onDialogFinish listener, if one is set, and then dismisses the dialog. Back resets
 * MePreference's finishWith to 0, and when doFinishActivity(true) was called it also finishes the
 * Activity the dialog was built with.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.utility.MePreference;

public class CustomDialogConnectionError extends Dialog implements View.OnClickListener {
	
	TextView setting;
	TextView errorMsgView;
	TextView title;
	/**
	 * Public, and also settable through doFinishActivity; it is read only in onBackPressed.
	 */
	public boolean dofinish = false;
	Context context;
	String errorMsg;
	String titleTxt;
	String action;
	
	public interface onDialogFinish extends OnDialogResult{
		
		void finish(String finish);
	}
	
	public interface OnDialogResult{

	}
	
	private OnDialogResult dialogResult;
	
	public void setOnDialogResult(OnDialogResult dialogResult){
		
		this.dialogResult = dialogResult;
	}
	
	public CustomDialogConnectionError(Context context, int theme, String msg, String title, String action) {
		
		super(context, theme);
		this.context = context;
		this.errorMsg = msg;
		this.titleTxt = title;
		this.action = action;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Requested before setContentView, because the window does not accept features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.out.println("check<<<<<CustomDialogConnectionError.onCreate<<<<<<<<<<<");
		setContentView(R.layout.customdialog_connection_fail_layout_lollipop);
		setting = (TextView) findViewById(R.id.settings);
		errorMsgView = (TextView) findViewById(R.id.errorMsg);
		title = (TextView) findViewById(R.id.connectionerrorTitle);
		// Html.fromHtml lets the caller pass markup, such as line breaks or colored spans, in the
		// message.
		errorMsgView.setText(Html.fromHtml(errorMsg));
		title.setText(titleTxt);
		setting.setText(action);
		setting.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.settings){

			// The callback fires before dismiss, and only for listeners that implement
			// onDialogFinish.
			if(dialogResult != null && dialogResult instanceof onDialogFinish){
				
				((onDialogFinish) dialogResult).finish("openSettings");
			}
			dismiss();
		}
	}
	
	@Override
	public void onBackPressed() { 
		
		// On this path the context must be an Activity, since it is cast and finished.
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
}
