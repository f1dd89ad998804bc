package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * A rating (and feedback text) the user gives the app; devemail is the developer's address from the rating settings.
 */
public class ReviewSubmitFeedback {
	public String action = "reviewsubmit";
	public String tokenkey;
	public String mewardid;
	public String devemail;
	public String rating_star;
	public String feedback;

	public ReviewSubmitFeedback(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
