package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * A new profile picture of the user; the caller sets profilepic.
 */
public class ProfilePicUpdate {

	public String action = "ProfilePicUpdate";
	public String mewardid;
	public String tokenkey;
	public String profilepic;

	public ProfilePicUpdate(Context context) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		mewardid = preference.getMewardId();
		tokenkey = preference.getTokenKey();
	}
}
