/*
 * Stand-in for Google Play services sign-in (Google sign-in, Google+ and GoogleApiClient), a
 * sign-in service that is not rebuilt here. It signs in the Google account that the device holds
 * (AccountManager type "com.google", profile in its user data: given_name, family_name, gender
 * "0" male / "1" female, age_min, image) once the user has chosen it for the app (see
 * GoogleApiClient); until then connecting fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class ConnectionResult {
	public static final int SUCCESS = 0, SIGN_IN_REQUIRED = 4, API_UNAVAILABLE = 16;
	private final int errorCode;
	private final PendingIntent resolution;

	public ConnectionResult(int errorCode) {
		this(errorCode, null);
	}

	public ConnectionResult(int errorCode, PendingIntent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	/** The screen that resolves the error (the account chooser for SIGN_IN_REQUIRED), or null. */
	public PendingIntent getResolution() {
		return resolution;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (resolution != null)
			activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
	}

	@Override
	public String toString() {
		return "ConnectionResult{" + errorCode + "}";
	}
}
