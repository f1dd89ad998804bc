/*
 * Carries the member id and token key read from AuthorisedPreference, unencrypted, with the fixed
 * action; SdkConnector sends it only after the rule version check reports an upgrade.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks the app's reward rules (events, with their places).
 */
public class GetEventsRequest {

	public String mewardid;
	public String tokenkey;
	public String action="GetEvents";

	public GetEventsRequest(Context context){
		AuthorisedPreference preference=new AuthorisedPreference(context);
		this.mewardid = preference.getMewardId();
		this.tokenkey =preference.getTokenKey();
	}
}
