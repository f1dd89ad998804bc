/*
 * Request body that logs the user out, with action fixed to "UserLogout". It carries only the
 * current id and token key.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Logs the user out and asks for new app ids (code 22).
 */
public final class MevoLogoutRequest
{
	@Expose
	@SerializedName("action")
	public String action = "UserLogout";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	public MevoLogoutRequest(Context context)
	{
		// Both are read from MegoUserData at construction, so they are the values held just before
		// logout.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
	}
}
