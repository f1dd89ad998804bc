/*
 * A Gson request body for the action "SubscriptionPurchase" that sends the stored token key and
 * meward id with the caller's box id, in-app id and purchase token.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SendSubscriptionOnServerRequest {

	@SerializedName("action")
	public String action = "SubscriptionPurchase";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	@SerializedName("boxid")
	public String boxid;

	@SerializedName("inappid")
	public String inappid;

	@SerializedName("purchasetoken")
	public String purchasetoken;

	/**
	 * All three purchase values are stored as given, null included; by default, Gson omits null
	 * fields from the output.
	 */
	public SendSubscriptionOnServerRequest(Context context, String boxID, String inappID, String purchaseToken) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
		boxid = boxID;
		inappid = inappID;
		purchasetoken = purchaseToken;
	}
}
