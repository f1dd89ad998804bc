/*
 * Carries the member id and token key from AuthorisedPreference, unencrypted, with the fixed
 * action; it is the first request that SdkConnector.intialize sends in the rule sync.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks the version of the app's reward rules.
 */
public class GetRuleVersionRequest {

	public String mewardid;
	public String tokenkey;
	public String action="GetRuleVersion";

	public GetRuleVersionRequest(Context context){
		AuthorisedPreference preference=new AuthorisedPreference(context);
		this.mewardid = preference.getMewardId();
		this.tokenkey =preference.getTokenKey();
	}
}
