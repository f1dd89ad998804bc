/*
 * Payload for the "tutorial" action, sent by RestApiController.makeTutorialRequest. It carries the
 * token key and meward id read from AuthorisedPreference at construction.
 */
package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks for the tutorial.
 */
public class TutorialRequest {
	public String action = "tutorial";
	public String tokenkey;
	public String mewardid;

	public TutorialRequest(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
