/*
 * Payload for the "survey" action, sent by RestApiController.requestUserSurvey. It carries the
 * token key and meward id read from AuthorisedPreference.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks for the survey.
 */
public class SurveyRequest {
	public String action = "survey";
	public String tokenkey;
	public String mewardid;

	public SurveyRequest(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
	}
}
