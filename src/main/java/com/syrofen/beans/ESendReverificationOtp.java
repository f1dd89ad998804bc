/*
 * A request body built from the stored user. The constructor reads the meward id, the token key
 * and the contact from MegoUserData, and Gson writes the four fields under their serialized names.
 */
package com.syrofen.beans;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Asks for a reverification code to the user's stored contact.
 */
public final class ESendReverificationOtp {
	@Expose
	@SerializedName("action")
	public String action = "ReverificationOtp";

	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("email_phone")
	public String email_phone;

	public ESendReverificationOtp(Context context) {
		MegoUserData data = MegoUserData.getInstance(context);
		mewardid = data.getMewardId();
		tokenkey = data.getTokenKey();
		// Every colon is stripped from the stored contact, so "91:98765" is sent as "9198765".
		email_phone = data.getUserContac().replace(":", "");
	}
}
