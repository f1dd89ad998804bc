package com.syrofen.megosegment.megohelper.userFAQ;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks for the user query settings and the queries the user can ask about.
 */
public class UserFAQRequest {
	public String action = "userquery";
	public String tokenkey;
	public String mewardid;

	public UserFAQRequest(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
