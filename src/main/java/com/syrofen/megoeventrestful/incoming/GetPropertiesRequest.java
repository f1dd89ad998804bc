/*
 * Carries the member id and token key from AuthorisedPreference, unencrypted, with the fixed
 * action; SdkConnector sends it right after the fetched events have been saved.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks the property conditions of the app's reward rules.
 */
public class GetPropertiesRequest {

	public String mewardid;
	public String tokenkey;
	public String action="GetProperties";

	public GetPropertiesRequest(Context context){
		AuthorisedPreference preference=new AuthorisedPreference(context);
		this.mewardid = preference.getMewardId();
		this.tokenkey =preference.getTokenKey();
	}
}
