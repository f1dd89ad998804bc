/*
 * Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here. Login
 * signs in the Facebook account that the device holds (AccountManager type
 * "com.facebook.auth.login", profile in its user data: first_name, last_name, gender, age_min,
 * picture); with none, login reports a cancel.
 */
package com.facebook;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.List;

public final class AccessToken {
	private static AccessToken current;
	static final List<AccessTokenTracker> trackers = new ArrayList<AccessTokenTracker>();
	final Account account;
	private final long expires;

	public AccessToken(Account account) {
		this.account = account;
		this.expires = System.currentTimeMillis() + 3600000L;
	}

	public String getUserId() {
		return Integer.toHexString(account.name.hashCode());
	}

	public boolean isExpired() {
		return System.currentTimeMillis() > expires;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		AccessToken old = current;
		current = token;
		for (AccessTokenTracker t : new ArrayList<AccessTokenTracker>(trackers))
			t.onCurrentAccessTokenChanged(old, token);
	}
}
