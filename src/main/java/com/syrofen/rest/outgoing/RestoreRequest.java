/*
 * Request body for a stored backup, with action fixed to "GetBackup". The constructor fills only
 * the id and token key from MegoUserData.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Asks for the backup of this version (code 19).
 */
public final class RestoreRequest
{
	@Expose
	@SerializedName("action")
	public String action = "GetBackup";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	/**
	 * The version is not set by the constructor, so it is sent as "NA" unless the caller assigns
	 * it.
	 */
	@Expose
	@SerializedName("version")
	public String version = "NA";

	public RestoreRequest(Context context)
	{
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
	}
}
