/*
 * A Gson request body carrying the fixed action "CurrentServerDate" and the user's token key and
 * meward id, read from AuthorisedPreference once, when the object is built.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class CurrentServerTimeRequest {

	@SerializedName("action")
	public String action = "CurrentServerDate";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	public CurrentServerTimeRequest(Context context) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
	}
}
