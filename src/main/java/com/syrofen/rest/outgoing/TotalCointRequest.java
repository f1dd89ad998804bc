/*
 * Request body holding the authorised user's token key and meward id, both read from
 * AuthorisedPreference when the object is built.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks the coins of the authorised user.
 */
public class TotalCointRequest
{
	public String tokenKey;
	public String mewardID;

	public TotalCointRequest(Context context)
	{
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenKey = preference.getTokenKey();
		mewardID = preference.getMewardId();
	}
}
