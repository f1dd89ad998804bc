/*
 * Plain request with no Gson annotations that carries the authorised user's id and token key.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * History request of the authorised user.
 */
public class GetRedeemHistory
{
	public String mewardid;
	public String tokenkey;

	public GetRedeemHistory(Context context)
	{
		// Both values are read from AuthorisedPreference at construction.
		AuthorisedPreference preference = new AuthorisedPreference(context);
		mewardid = preference.getMewardId();
		tokenkey = preference.getTokenKey();
	}
}
