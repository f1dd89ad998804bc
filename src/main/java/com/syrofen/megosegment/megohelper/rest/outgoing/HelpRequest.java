/*
 * Payload for the "help" action, sent by RestApiController.makeHelpRequest. It carries the token
 * key and meward id read from AuthorisedPreference at construction.
 */
package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks for the help page.
 */
public class HelpRequest {
	public String action = "help";
	public String tokenkey;
	public String mewardid;

	public HelpRequest(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
