/*
 * Request body that resends the verification mail, with action fixed to "ResendMail". It carries
 * the ids and the stored e-mail address.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Sends the verification mail again (code 13).
 */
public final class ResendMailRequest
{
	@Expose
	@SerializedName("action")
	public String action = "ResendMail";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	@Expose
	@SerializedName("email")
	public String email = "NA";

	public ResendMailRequest(Context context)
	{
		// All three values come from the MegoUserData singleton when the object is built; the
		// e-mail is taken from getUserEmailId.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		email = megoUserData.getUserEmailId();
	}
}
