package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * A comment of the user on a query, with an attachment (Base64) or "NA" and the user's details.
 */
public class UserDetailForSub {
	public String action = "submitcomment";
	public String tokenkey;
	public String mewardid;
	public String queryid;
	public String usercomments;
	public String attaichimage = "NA";
	public String extension = "NA";
	public String name;
	public String email;
	public String phone;

	public UserDetailForSub(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
