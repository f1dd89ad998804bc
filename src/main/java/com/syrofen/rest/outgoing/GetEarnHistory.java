/*
 * Plain request with no Gson annotations that carries the authorised user's id and token key.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * History request of the authorised user.
 */
public class GetEarnHistory
{
	public String mewardid;
	public String tokenkey;

	public GetEarnHistory(Context context)
	{
		// The values come from AuthorisedPreference, not MegoUserData.
		AuthorisedPreference preference = new AuthorisedPreference(context);
		mewardid = preference.getMewardId();
		tokenkey = preference.getTokenKey();
	}
}
