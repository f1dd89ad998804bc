/*
 * Stand-in for Google Play services sign-in (Google sign-in, Google+ and GoogleApiClient), a
 * sign-in service that is not rebuilt here. It signs in the Google account that the device holds
 * (AccountManager type "com.google", profile in its user data: given_name, family_name, gender
 * "0" male / "1" female, age_min, image); with none, connecting fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	public static boolean isUserRecoverableError(int errorCode) {
		return false;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return getErrorDialog(errorCode, activity, requestCode, null);
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode,
										DialogInterface.OnCancelListener cancelListener) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode)
				.setOnCancelListener(cancelListener).create();
	}
}
