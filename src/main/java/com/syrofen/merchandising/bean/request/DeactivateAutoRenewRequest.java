/*
 * A Gson request body for the action "DeactivateAutoRenew" that pairs the caller's box id with the
 * token key and meward id read from AuthorisedPreference when the object is built.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class DeactivateAutoRenewRequest {

	@SerializedName("action")
	public String action = "DeactivateAutoRenew";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	@SerializedName("boxid")
	public String boxid;

	public DeactivateAutoRenewRequest(Context context, String boxID) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
		boxid = boxID;
	}
}
