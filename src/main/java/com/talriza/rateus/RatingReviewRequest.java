/*
 * Request body for the review config fetch: action is always "review", and the token key and id
 * are read from AuthorisedPreference at construction.
 */
package com.talriza.rateus;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class RatingReviewRequest {

	@SerializedName("action")
	public String action = "review";

	@SerializedName("tokenkey")
	public String tokenkey = "";


	@SerializedName("mewardid")
	public String mewardid = "";
	
	public RatingReviewRequest(Context context) {
		AuthorisedPreference pref = new AuthorisedPreference(context);
		mewardid = pref.getMewardId();
		tokenkey = pref.getTokenKey();
	}
}
