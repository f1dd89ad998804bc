/*
 * Shows a free-trial notice for boxID with two buttons. The cancel view reports "skip" and the
 * subscribe view reports "unlock" to an optional onDialogFinish listener, and each then dismisses
 * the dialog. onCreate builds the message from three parts: the trial length, a start date that
 * MeUtility derives from MeInappUtility's free-trial period, and a charge whose form depends on
 * which MeConstants flag is on.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MeUtility;

public class CustomDialogFree extends Dialog implements View.OnClickListener{
	
	private TextView title;
	private TextView cancel;
	private TextView subscribe;
	private TextView content;
	/**
	 * Number of trial days shown in the message, as given; the start date is computed separately
	 * from the period MeInappUtility returns.
	 */
	private int trial;
	private String boxID;
	private Context context;
	
	public interface onDialogFinish extends OnDialogResult{
		
		void finish(String finish);
	}
	
	public interface OnDialogResult{

	}
	
	private OnDialogResult dialogResult;
	
	public CustomDialogFree(Context context, int theme, int trial, String boxID) {
		
		super(context, theme);
		this.trial = trial;
		this.boxID = boxID;
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since window features cannot be requested after content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.free_grace_dialog_layout);
		System.out.println("check<<<<<CustomDialogFree.onCreate<<<<<<<<<<<");
		title = (TextView) findViewById(R.id.title);		
		cancel = (TextView) findViewById(R.id.cancel);
		subscribe = (TextView) findViewById(R.id.subscribe);
		content = (TextView) findViewById(R.id.content);
		cancel.setOnClickListener(this);
		subscribe.setOnClickListener(this);
		int startDay = MeInappUtility.getInstance().getFreeTrialPeriod(context, boxID);
		String startDate = MeUtility.getInstance().getSubscriptionStartDate(startDay);
		
		// IS_MECOIN is checked first, so if both flags are set the credit wording wins; if neither
		// is set, the layout's own text and button labels stay.
		if(MeConstants.IS_MECOIN){
			
			String credits = MeInappUtility.getInstance().getCredits(context, boxID);
			content.setText(Html.fromHtml("<font color='#37a3c5'>You have "+trial+ " days trial</font>"+ "<br>" +
					"You will be charged <font color='#37a3c5'>"+credits +" credits</font>" +" starting " +"<font color='#37a3c5'> " +startDate+ ".</font>" +
					"You can cancel your trial at any time"));
			// In this mode the cancel view is relabelled UNSUBSCRIBE but still reports "skip" when
			// clicked.
			cancel.setTextColor(Color.parseColor("#37a3c5"));
			cancel.setText("UNSUBSCRIBE");
			subscribe.setTextColor(Color.parseColor("#212121"));
			subscribe.setText("SKIP");
		}
		
		else if(MeConstants.IS_MESHOP){
			
			String price = MeInappUtility.getInstance().getPrice(context, boxID);
			String currencySymbol = MeInappUtility.getInstance().getCurrencySymbol(context, boxID);
			content.setText(Html.fromHtml("<font color='#37a3c5'>You have "+trial+ " days trial</font>"+ "<br>" +
					"You will be charged <font color='#37a3c5'>"+currencySymbol+price +"</font>" +" starting " +"<font color='#37a3c5'> " +startDate+ ".</font>" +
					"You can cancel your trial at any time"));
			// Here only the subscribe view stays usable; the cancel view keeps its space in the
			// layout but is hidden.
			cancel.setVisibility(View.INVISIBLE);
			subscribe.setTextColor(Color.parseColor("#212121"));
			subscribe.setText("SKIP");
		}
	}

	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.cancel){
			// Both buttons report before dismiss; a listener that is null or only an
			// OnDialogResult gets nothing.
			if(dialogResult != null && dialogResult instanceof onDialogFinish){
				
				((onDialogFinish) dialogResult).finish("skip");
			}
			dismiss();
		}
		else if(v.getId() == R.id.subscribe){
			if(dialogResult != null && dialogResult instanceof onDialogFinish){
				
				((onDialogFinish) dialogResult).finish("unlock");
			}
			dismiss();
		}
	}
	
	public void setOnDialogResult(OnDialogResult dialogResult){
		
		this.dialogResult = dialogResult;
	}
}
