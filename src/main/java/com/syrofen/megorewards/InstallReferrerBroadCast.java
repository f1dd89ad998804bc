/*
 * Saves the referrer extra from an install-referrer broadcast through SharedPreference.setRefer. A
 * separate chain starts in authorizeLayer, which registers with MegoAuthorizer. On successful
 * authorization it sends a REFERRER_GIFT request carrying the referrer field, and the reply opens
 * EarnCreditsPage with the server's message. The referrer and context fields link onReceive to
 * that chain, so the chain depends on this instance having received the broadcast first.
 */
package com.syrofen.megorewards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;

import syrofen.crosspromotion.rest.incoming.ReferrerResponse;
import syrofen.crosspromotion.rest.outgoing.ReferrerRequest;
import syrofen.crosspromotion.socket.Response;
import syrofen.crosspromotion.socket.RestApiController;
import syrofen.crosspromotion.util.SharedPreference;

public class InstallReferrerBroadCast extends BroadcastReceiver implements Response{

	private String referrer;
	private SharedPreference db;
	private String earn_details[]=new String[2];
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("inside InstallReferrerBroadCast");
		System.out.println("on receive");
		this.context=context;
		if (intent == null) {
			showToast(context);
			return;
		}
		try{
			db=new SharedPreference(context);
			// getStringExtra yields null when the broadcast has no referrer extra, and that null
			// is still passed to setRefer.
			referrer = intent.getStringExtra("referrer");
			System.out.println("<<<checking InstallReferrerBroadCast.onReceive() "+referrer);
			System.out.println("<<<checking install hit service ");
			db.setRefer(referrer);
			System.out.println("<<<checking checked set refer is done here "+referrer);
		}catch(Exception e){
			System.out.println("exception is here install referral "+e);
		}
	}
	
	
	private void referalRequest(Context context, String referreralid) {
		
		ReferrerRequest referrerRequest = new ReferrerRequest(context);
		referrerRequest.referreralid = referreralid;
		// Tagged REFERRER_GIFT so the reply reaches the matching branch of onResponseObtained.
		new RestApiController(context,InstallReferrerBroadCast.this,RestApiController.REFERRER_GIFT,false).makeReferrelRequest(referrerRequest);
	}

	private void showToast(Context context) {
		Toast.makeText(context, "Please Try Again! Coin Not Earned.", Toast.LENGTH_SHORT).show();
	}

	private void authorizeLayer(Context context){
		System.out.println("get inside authorizelayer");
		MegoAuthorizer megoAuthorizer = new MegoAuthorizer(context);
		megoAuthorizer.register(new IAuthorized() {
			@Override
			public void onSucessAuthorization(String userId,String accessToken, String userName) {
				System.out.println("get inside success authorizelayer");
				System.out.println("<<<checking install my referal "+referrer);
				// Uses the referrer field, which holds whatever the last onReceive on this
				// instance stored, or null if none ran.
				referalRequest(context,referrer);
			}
			@Override
			public void onFailureAuthorization(String failureMessage) {
			}
		});
	}
	
	@Override
	public void onResponseObtained(Object object, int requestCode,boolean isInternal) {
		System.out.println("get inside onresponse obtained");
		Gson gson = new Gson();
		// 11: referrer gift
		if (requestCode == RestApiController.REFERRER_GIFT) {
			System.out.println("get inside onresp RestApiController.REFERRER_GIFT");
			try {
				ReferrerResponse referrerResponse = gson.fromJson(object.toString(),ReferrerResponse.class);
				// open the earn credits page
				earn_details[0]=referrerResponse.msg;
				// Index 1 is left empty here, whereas the install flow puts the app name there.
				earn_details[1]="";
				Intent i=new Intent(context,EarnCreditsPage.class);
				i.putExtra("earn_details",earn_details);
				// Needed because the broadcast context is not an Activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} catch (Exception e) {
				System.out.println("exception install referral on resp "+e);
			}
		}
	}
	
	private static void authorize(final Context context) {}	
	
	@Override
	public void onErrorObtained(String errorObtained, int requestCode) {
		System.out.println("exception in on error obtained");
	}
}
