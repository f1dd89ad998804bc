/*
 * Payload for the "surveymenuitem" action, sent by RestApiController.requestUserMenuItemSurvey. It
 * holds the stored token key and meward id, plus the master_box_id given to the constructor.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks for one survey of the survey menu.
 */
public class SurveyMenuItemRequest {
	public String action = "surveymenuitem";
	public String tokenkey;
	public String mewardid;
	public String master_box_id;

	public SurveyMenuItemRequest(Context context, String master_box_id) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		tokenkey = pref.getTokenKey();
		mewardid = pref.getMewardId();
		this.master_box_id = master_box_id;
	}
}
