/*
 * A Gson request body carrying the fixed action "GetHostName" and the user's token key and meward
 * id, read from AuthorisedPreference once, when the object is built.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetHostRequest {

	@SerializedName("action")
	public String action = "GetHostName";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	public GetHostRequest(Context context) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
	}
}
