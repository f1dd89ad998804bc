/*
 * Payload for the helper service's "feedback" action. The constructor copies the stored token key
 * and meward id from AuthorisedPreference, and RestApiController.makeFeedBackRequest sends it.
 */
package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks for the feedback settings.
 */
public class FeedbackRequest {
	public String action = "feedback";
	public String tokenkey;
	public String mewardid;

	public FeedbackRequest(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
