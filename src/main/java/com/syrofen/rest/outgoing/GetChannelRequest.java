/*
 * Request body that asks how the account is verified, with action fixed to "GetChannel". It
 * carries the user's ids and the stored e-mail or phone.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Asks how the user's account is verified (code 14).
 */
public final class GetChannelRequest
{
	@Expose
	@SerializedName("action")
	public String action = "GetChannel";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	@Expose
	@SerializedName("email_phone")
	public String email_phone = "NA";

	public GetChannelRequest(Context context)
	{
		// The id, token key and email_phone all come from the MegoUserData singleton at
		// construction, replacing the "NA" defaults.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		email_phone = megoUserData.getUserEmailId();
	}
}
