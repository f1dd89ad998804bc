package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Referral status of the authorised user; the caller sets action, referralCode and type.
 */
public class UpdateReffrelRequest
{
	public String action;
	public String mewardId;
	public String tokenkey;
	public String referralCode;
	public String type;
	public String os = "Android";

	public UpdateReffrelRequest(Context context)
	{
		AuthorisedPreference preference = new AuthorisedPreference(context);
		mewardId = preference.getMewardId();
		tokenkey = preference.getTokenKey();
	}
}
