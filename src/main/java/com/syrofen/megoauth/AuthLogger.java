package com.syrofen.megoauth;

import android.util.Log;

/**
 * The SDK's log: messages and caught exceptions go to the Android log under one tag.
 */
public class AuthLogger {

	public static final String TAG = "MegoSdk";

	public static void log(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void logException(Exception e) {
		if (e != null) {
			Log.w(TAG, String.valueOf(e.getMessage()), e);
		}
	}
}
