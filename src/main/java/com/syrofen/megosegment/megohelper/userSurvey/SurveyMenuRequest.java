/*
 * Payload for the "surveymenu" action, sent by RestApiController.requestUserMenuSurvey. The stored
 * token key and meward id are copied in at construction.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks for the surveys of the survey menu.
 */
public class SurveyMenuRequest {
	public String action = "surveymenu";
	public String tokenkey;
	public String mewardid;

	public SurveyMenuRequest(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
