/*
 * Request body that deletes the user's account, with action fixed to "DeleteUser". It carries only
 * the user's id and token key, which replace the "NA" defaults in the constructor.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Deletes the user's account (code 9).
 */
public final class DeleteRequest
{
	@Expose
	@SerializedName("action")
	public String action = "DeleteUser";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	public DeleteRequest(Context context)
	{
		// Both values are read from the MegoUserData singleton once, when the object is built.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
	}
}
