/*
 * Request body that asks the status of an account, with action fixed to "IsRegistered". The
 * constructor fills only the id and token key from MegoUserData.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Asks the status of the account with this e-mail or phone (code 5).
 */
public final class IsRegisteredRequest
{
	@Expose
	@SerializedName("action")
	public String action = "IsRegistered";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	/**
	 * This field is not set by the constructor and is sent as "NA" unless the caller assigns the
	 * e-mail or phone first.
	 */
	@Expose
	@SerializedName("email_phone")
	public String email_phone = "NA";

	public IsRegisteredRequest(Context context)
	{
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
	}
}
