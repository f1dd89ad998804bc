/*
 * Two context helpers for the help desk: a network check and a lookup of the app's label.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers of the help desk.
 */
public class Utility {

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// No active network gives false; a connection that is still being set up counts as online.
		return network != null && network.isConnectedOrConnecting();
	}

	/**
	 * The app's name as the launcher shows it.
	 */
	public static String getAppLable(Context context) {
		// The label comes from the app's own ApplicationInfo.
		ApplicationInfo info = context.getApplicationInfo();
		return String.valueOf(context.getPackageManager().getApplicationLabel(info));
	}
}
