/*
 * Serialised by Gson with the action "UpdateCount", the stored token key and meward id, and a box
 * id with its count_used, limit_used and max_used values, each passed in as a string and sent
 * unchanged.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class CountUpdateRequest {

	@SerializedName("action")
	public String action = "UpdateCount";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	@SerializedName("boxid")
	public String boxid;

	@SerializedName("count_used")
	public String count_used;

	@SerializedName("limit_used")
	public String limit_used;

	@SerializedName("max_used")
	public String max_used;

	public CountUpdateRequest(Context context, String boxID, String countUsed, String limitUsed, String maxUsed) {
		// Credentials are read when the object is built, not when it is sent.
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
		boxid = boxID;
		count_used = countUsed;
		limit_used = limitUsed;
		max_used = maxUsed;
	}
}
