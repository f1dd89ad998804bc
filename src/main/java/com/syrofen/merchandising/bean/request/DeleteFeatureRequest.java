/*
 * A Gson request body for the action "DeleteFeature" that pairs the caller's box id with the token
 * key and meward id read from AuthorisedPreference when the object is built.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class DeleteFeatureRequest {

	@SerializedName("action")
	public String action = "DeleteFeature";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	@SerializedName("boxid")
	public String boxid;

	public DeleteFeatureRequest(Context context, String boxID) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
		boxid = boxID;
	}
}
