/*
 * Grants campaign credits when an app is installed soon after its promotion was clicked, and drops
 * click records when apps are removed. On a package-added broadcast it looks up the click stored
 * in SubsDB for that package. If the click is under 30 minutes old, it fills earn_details and
 * posts an UPDATE_COMPAIGN_COIN request with this receiver as callback. That response opens
 * EarnCreditsPage with earn_details, then requests the balance with GETCOINS and stores the reply
 * in MewardPreference. The context and earn_details fields carry state from onReceive to these
 * later callbacks on the same instance.
 */
package com.syrofen.megorewards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.google.gson.Gson;

import syrofen.crosspromotion.beans.ClickAppItem;
import syrofen.crosspromotion.rest.incoming.CreditCoinsResponse;
import syrofen.crosspromotion.rest.outgoing.CreditCoinsRequest;
import syrofen.crosspromotion.rest.outgoing.UpdateCoinRequest;
import syrofen.crosspromotion.socket.Response;
import syrofen.crosspromotion.socket.RestApiController;
import syrofen.crosspromotion.util.MewardConstants;
import syrofen.crosspromotion.util.SubsDB;

/**
 * Receives install broadcast and checks
 * <ul>
 * <li>Installed apps should be in installdb,within 30 mins the coins should be added</li>
 * <li>App must be downloaded from crosspromotion banner with 30 minute.</li>
 * <li>If success then it send details to server and increase coins.</li>
 * <li>If app gets removed then it removes the database entry,so that no
 * invalidation occurs next time.</li>
 * </ul>
 */

public class InstallBroadCast extends BroadcastReceiver implements Response{
	private Context context;
	// Time difference between install and click 
	private int INSTALL_CLICK_DIFF=30;
	/**
	 * Index 0 holds the coin count as text and index 1 holds "Downloading <app label>"; the array
	 * is passed to EarnCreditsPage as the earn_details extra.
	 */
	private String earn_details[]=new String[2];

	@Override
	public void onReceive(Context context, Intent intent) {		
		
		this.context=context;
		System.out.println("InstallBroadCast.onReceivelkjdk    "
				+ context);
		if (intent == null) {
			showToast(context);
			return;
		}

		String data = intent.getData().toString();
		System.out.println("aaaaaaaaaaaaaaaaadddddddddddddd    "
				+ data);
		if (data == null) {
			showToast(context);
			return;
		}
		String packageName = null;
		try {
			// Package broadcasts carry a URI such as "package:a.b.c"; taking the last
			// colon-separated piece yields "a.b.c".
			String str[] = data.split(":");
			packageName = str[str.length - 1];
		} catch (Exception e) {
			showToast(context);
			return;
		}
		System.out.println("Hello InstallBroadCast.onReceive() "
				+ packageName);
		if (intent.getAction().equalsIgnoreCase(
				"android.intent.action.PACKAGE_ADDED")) {
			ClickAppItem clickAppItem = SubsDB.getInstance(context)
					.getClickInfo(packageName);
			System.out.println("Hello InstallBroadCast.onReceive() clickAppItem = "+clickAppItem);
			if (clickAppItem != null) {
				// Set for any package that has a click record, before the age check decides
				// whether coins are granted.
				MewardConstants.changeOccur = true;
				long install_Click_time = clickAppItem.getTime();
				int coin = clickAppItem.getCoin();
				clickAppItem.getCampid();
				System.out.println("Hello InstallBroadCast.onReceive() install_Click_time "+install_Click_time +" coin "+coin);
				// A stored click time of 0 counts as no usable click, and nothing is sent.
				if (install_Click_time!=0) {
					boolean success = false;
					long currentclicktime = System
							.currentTimeMillis();
					// Integer division floors to whole minutes: a click 29 minutes 50 seconds ago
					// gives 29, which passes, while 30 minutes 10 seconds gives 30, which does
					// not.
					int diff_time = (int) ((currentclicktime - install_Click_time) / (1000 * 60));
					System.out.println("Hello InstallBroadCast.onReceive() diff_time "+diff_time);	
					if (diff_time < INSTALL_CLICK_DIFF) {
						success = true;
						earn_details[0]=String.valueOf(clickAppItem.getCoin());
						
						PackageManager packageManager = context.getPackageManager();
					    ApplicationInfo applicationInfo = null;
					    try {				     
					        applicationInfo = packageManager.getApplicationInfo(packageName, 0);
					    } catch (final PackageManager.NameNotFoundException e) {	}
					    // Falls back to "Unknown" when the package cannot be resolved.
					    final String applicationName = String.valueOf(applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
						
						earn_details[1]="Downloading "+applicationName;
						
					}
					if (!success) { return;}
					System.out.println("sdnsdak dnv fewioj we    ");
					UpdateCoinRequest updateCoinRequest = new UpdateCoinRequest(context,clickAppItem, packageName);
					new RestApiController(context,InstallBroadCast.this,RestApiController.UPDATE_COMPAIGN_COIN,false).updateCompaignCoins(updateCoinRequest);
				}
			}
		} else if (intent.getAction().equalsIgnoreCase(
				"android.intent.action.PACKAGE_REMOVED")) {
			// After the row is deleted, a later reinstall of the same package finds no click
			// record and earns nothing.
			boolean success = SubsDB.getInstance(context).deleteRow(
					packageName);
			System.out.println("Hello InstallBroadCast.onReceive() "
					+ success);
		}
	}

	private String getAppName(Context context, String packageName) {
		PackageManager packageManager=context.getPackageManager();
		ApplicationInfo applicationInfo = null;
		try{
			applicationInfo = packageManager.getApplicationInfo(
					packageName, 1);
		}catch(final PackageManager.NameNotFoundException e){}
		// Returns the installed app's label, or the package name itself when the package cannot be
		// resolved.
		final String applicationName =(String) (applicationInfo != null ? packageManager
				.getApplicationLabel(applicationInfo) : packageName);
		return applicationName;
	}

	private void showToast(Context context) {
		Toast.makeText(context, "Please Try Again! Coin not increased.",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponseObtained(Object object, int requestCode,boolean isInternal) {
		
		System.out.println("4545 Response obtained is yhere "+object.toString() +"  and "+requestCode);
		Gson gson = new Gson();
		// 5: campaign coin update, 4: coin balance
		if (requestCode == RestApiController.UPDATE_COMPAIGN_COIN) {
			try {
				System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<Broadcast message response "+object);
				// open the earn credits page
				Intent i=new Intent(context,EarnCreditsPage.class);
				i.putExtra("earn_details",earn_details);
				// Needed because the receiver's context is not an Activity, and starting an
				// activity from such a context requires a new task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
				
				// receiving coins
				CreditCoinsRequest creditCoinsRequest = new CreditCoinsRequest(context);
				// The balance is requested only after the campaign update has been answered.
				new RestApiController(context,this,RestApiController.GETCOINS,false).getCoinCreditInfo(creditCoinsRequest);
			} catch (Exception e) {
				System.out.println("<<<checking InstallBroadCast.onResponseObtained() "+e);
			}
		}else if(requestCode == RestApiController.GETCOINS){
			try {
				CreditCoinsResponse creditCoinsResponse = gson.fromJson(object.toString(),CreditCoinsResponse.class);
				// Overwrites the cached balance in MewardPreference; a malformed reply is only
				// logged.
				MewardPreference.getInstance(context).setCreditsCoins(creditCoinsResponse.coins);
			} catch (Exception e) {
				System.out.println("<<<checking InstallBroadCast.onResponseObtained() "+e);
			}
		}
	}

	@Override
	public void onErrorObtained(String errorObtained, int requestCode) {
		if (requestCode == RestApiController.UPDATE_COMPAIGN_COIN) {
			System.out.println("<<<checking InstallBroadCast.onErrorObtained UPDATE_COMPAIGN_COIN "+errorObtained);
		}else if(requestCode == RestApiController.GETCOINS){
			System.out.println("<<<checking InstallBroadCast.onErrorObtained GETCOINS "+errorObtained);
		}
	}
	
}
