/*
 * Shows two in-app dialogs built on the Android Dialog API: one redeems a promo code and the other
 * gifts credits to an email address, and each is sized to the screen width minus 50 pixels.
 * Confirming either dialog checks connectivity, builds a request object and hands it to a
 * RestApiController created with this object as the Response callback. Replies then come back
 * through onResponseObtained, keyed by request code. Before sending, the gift dialog validates the
 * email, the chosen spinner entry, the balance and the minimum gift held in MewardPreference.
 * Server replies are parsed with Gson and shown as toasts.
 */
package com.syrofen.megorewards;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.Serializable;

import syrofen.crosspromotion.rest.incoming.ReceiveGiftResponse;
import syrofen.crosspromotion.rest.incoming.SendGiftResponse;
import syrofen.crosspromotion.rest.outgoing.ReceiveGiftRequest;
import syrofen.crosspromotion.rest.outgoing.SendGiftRequest;
import syrofen.crosspromotion.socket.Response;
import syrofen.crosspromotion.socket.RestApiController;
import syrofen.crosspromotion.util.CreditSpinnerAdapter;
import syrofen.megowards.main.R;

public final class GiftBox implements Response, Serializable{

	private static final long serialVersionUID = 1L;
	private Context context;
	private EditText email,promoCode;
	/**
	 * Holds the spinner's current label, such as "50 Credits"; it is set only by the selection
	 * listener in showGiftBox and read by that dialog's confirm handler.
	 */
	private String sendCredits;
	/**
	 * Requires a local part of letters, digits, dot, underscore or hyphen, then an @ and one
	 * domain label, then at least one dot-prefixed label, so a domain with no dot fails to match.
	 */
	private String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
	private MewardPreference mewardPreference;
	
	public GiftBox(Context context){
		this.context = context;
		mewardPreference = MewardPreference.getInstance(context);
		
	}
	
	public void showPromo(){
		final Dialog dialog = new Dialog(context);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.meward_inapp_receive_gift);
	    
	    // The constructor's context must be an Activity, since the window manager is reached
	    // through it.
	    Activity activity = (Activity)context;
	    DisplayMetrics displaymetrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    int width = displaymetrics.widthPixels;
	    LinearLayout layout =  (LinearLayout) dialog.findViewById(R.id.rootLinearLayout);
	    // Changes the existing layout params in place after setContentView; a 1080-pixel-wide
	    // display gives a 1030-pixel root.
	    layout.getLayoutParams().width = width-50;
	    
	    promoCode = (EditText)dialog.findViewById(R.id.promoCode);
	    final Button btn_confirm = (Button) dialog.findViewById(R.id.btn_promo_confirm);
	    Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
	    
	    btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
	    });
	    
	    btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isOnline(context)) {
					Toast.makeText(context, "No Internet Connection",Toast.LENGTH_SHORT).show();
				} else {
					// The code goes to the server without local validation, even when empty; the
					// dialog closes at once and the result arrives later as a toast from
					// onResponseObtained.
					String code = promoCode.getText().toString();
					receiveGiftRequest(code);
					dialog.dismiss();
				}
			}
	    });

		dialog.show();
	}
	
	public void showGiftBox() {
		
		final Dialog dialog = new Dialog(context);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.meward_inapp_send_gift);
	    
	    Activity activity = (Activity)context;
	    DisplayMetrics displaymetrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    int width = displaymetrics.widthPixels;
	    LinearLayout layout =  (LinearLayout) dialog.findViewById(R.id.rootLinearLayout);
	    layout.getLayoutParams().width = width-50;
	    
	    email = (EditText)dialog.findViewById(R.id.email);
	    final Spinner credits = (Spinner) dialog.findViewById(R.id.spinner_credits);
	    Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
	    Button btn_confirm = (Button) dialog.findViewById(R.id.btn_confirm);
	    
	    // The confirm handler parses these labels, so each must either end in " Credits" or be the
	    // "Enter Credits" placeholder.
	    String []credits_fetched = context.getResources().getStringArray(R.array.credits);
	    credits.setAdapter(new CreditSpinnerAdapter((Activity) context, R.id.spinner_row, credits_fetched));
	    
	    credits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				sendCredits = (String) credits.getSelectedItem();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	    
	    btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
	    });
	    
	    btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String EMAIL = email.getText().toString();
				// Strips the suffix to leave the number, so "50 Credits" becomes "50". The
				// placeholder becomes "Enter", which is never parsed because every condition below
				// tests for the placeholder before parsing.
				String sendCoin = sendCredits.split(" Credits")[0];
				if (!isOnline(context)) {
					Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
				} else if (EMAIL.matches(emailPattern) && !sendCredits.equalsIgnoreCase("Enter Credits") && Integer.parseInt(mewardPreference.getCreditsCoins())>=Integer.parseInt(sendCoin) && Integer.parseInt(sendCoin)>=mewardPreference.getMinGift()) {
					sendGiftRequest(sendCoin,EMAIL);
					dialog.dismiss();
				} else if (!EMAIL.matches(emailPattern)) {
					Toast.makeText(context, "Invalid email address",Toast.LENGTH_SHORT).show();
				} else if (sendCredits.equalsIgnoreCase("Enter Credits")) {
					Toast.makeText(context, "Please select credits",Toast.LENGTH_SHORT).show();
				} else if(Integer.parseInt(mewardPreference.getCreditsCoins())<Integer.parseInt(sendCoin)){
					Toast.makeText(context, "Warning! You Do Not Have Enough Credits",Toast.LENGTH_SHORT).show();
				} else if(Integer.parseInt(sendCoin)<mewardPreference.getMinGift()){
					Toast.makeText(context, "Min. Gifting allowed is "+mewardPreference.getMinGift(),Toast.LENGTH_SHORT).show();
				}
			}
		});
		dialog.show();
	}

	/**
	 * Each call builds a fresh controller tagged SEND_GIFT, so the reply is routed to the send
	 * branch of onResponseObtained.
	 */
	private void sendGiftRequest(String sendCoin,String email) {

		SendGiftRequest mewardRequest = new SendGiftRequest(context, sendCoin, email);
		RestApiController addUserController = new RestApiController(context,this, RestApiController.SEND_GIFT);
		addUserController.sendGiftData(mewardRequest);
	}

	private void receiveGiftRequest(String code) {
		
		ReceiveGiftRequest mewardRequest = new ReceiveGiftRequest(context, code);
		RestApiController addUserController = new RestApiController(context,this, RestApiController.RECEIVE_GIFT);
		addUserController.receiveGiftData(mewardRequest);
	}

	@Override
	public void onResponseObtained(Object object, int requestCode,boolean isInternal) {
		Gson gson = new Gson();
		// 9: send gift, 10: receive gift
		if (requestCode == RestApiController.SEND_GIFT) {
			// A reply that fails to parse is caught and only logged, and the user sees no toast.
			try {
				SendGiftResponse resultMsg = gson.fromJson(object.toString(),SendGiftResponse.class);
				if (resultMsg.msg != null) {
					Toast.makeText(context, resultMsg.msg, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				System.out.println("exception is send gift");
			}
		}else if(requestCode == RestApiController.RECEIVE_GIFT){
			try {
				ReceiveGiftResponse resultMsg = gson.fromJson(object.toString(),ReceiveGiftResponse.class);
				// Both outcomes show the server's message; through string concatenation, a null
				// message appears as the text null.
				if (resultMsg.coins>0) {
					Toast.makeText(context, "" +resultMsg.message, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, ""+resultMsg.message, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Request failures produce no feedback to the user.
	 */
	@Override
	public void onErrorObtained(String errorObtained, int requestCode) {}

	/**
	 * Treats a network that is still connecting as online; with no active network it returns
	 * false.
	 */
	private boolean isOnline(Context context) {
		ConnectivityManager cm = ( ConnectivityManager ) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()){return true;}
		return false;
	}
}
