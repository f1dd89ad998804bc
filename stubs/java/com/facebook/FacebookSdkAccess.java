/*
 * Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here. Login
 * signs in the Facebook account that the device holds (AccountManager type
 * "com.facebook.auth.login", profile in its user data: first_name, last_name, gender, age_min,
 * picture); with none, login reports a cancel.
 */
package com.facebook;

import android.accounts.Account;
import android.content.Context;

/** Lets the internal package read the stand-in's session. */
public final class FacebookSdkAccess {
	public static Context context() {
		return FacebookSdk.context;
	}

	public static Account account(AccessToken token) {
		return token.account;
	}
}
