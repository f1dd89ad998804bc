/*
 * Request body that asks whether the user may stay logged in, with action fixed to "IsLogin". It
 * sends the user's ids and the stored e-mail or phone.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Asks whether the user may stay logged in on this device (code 15).
 */
public final class IsLoginRequest
{
	@Expose
	@SerializedName("action")
	public String action = "IsLogin";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	@Expose
	@SerializedName("email_phone")
	public String email_phone = "NA";

	public IsLoginRequest(Context context)
	{
		// All three values are read from the MegoUserData singleton when the object is built,
		// replacing the "NA" defaults.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		email_phone = megoUserData.getUserEmailId();
	}
}
