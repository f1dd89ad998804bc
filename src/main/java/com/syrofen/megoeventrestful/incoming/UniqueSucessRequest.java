/*
 * Carries only the member id and token key from AuthorisedPreference, unencrypted, with the fixed
 * action; no event id or id list is sent with it.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks the reward messages earned through unique ids.
 */
public class UniqueSucessRequest {

	public String mewardid;
	public String tokenkey;
	public String action="GetUniqueSuccess";

	public UniqueSucessRequest(Context context){
		AuthorisedPreference preference=new AuthorisedPreference(context);
		this.mewardid = preference.getMewardId();
		this.tokenkey =preference.getTokenKey();
	}
}
