/*
 * Body of the FAQ request: the faq action plus the token key and id, read from
 * AuthorisedPreference at construction.
 */
package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks for the FAQ.
 */
public class FaqRequest {
	public String action = "faq";
	public String tokenkey;
	public String mewardid;

	public FaqRequest(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
