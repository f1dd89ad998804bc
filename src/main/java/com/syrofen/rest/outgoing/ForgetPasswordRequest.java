/*
 * Request body that asks for a password reset, with action fixed to "ForgotPassword". The
 * constructor fills only the id and token key from MegoUserData.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Asks for a password reset mail (code 6).
 */
public final class ForgetPasswordRequest
{
	@Expose
	@SerializedName("action")
	public String action = "ForgotPassword";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	/**
	 * This field is sent under the key "email". The constructor does not set it, so it goes out as
	 * "NA" unless the caller assigns the address first.
	 */
	@Expose
	@SerializedName("email")
	public String emailid = "NA";

	public ForgetPasswordRequest(Context context)
	{
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
	}
}
