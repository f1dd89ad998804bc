/*
 * Request body for the app's registration config, with action fixed to "RegConfig". It carries
 * only the id and token key.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Asks for the app's registration config (code -1 / 2).
 */
public final class RegConfigRequest
{
	@Expose
	@SerializedName("action")
	public String action = "RegConfig";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	public RegConfigRequest(Context context)
	{
		// These are read from MegoUserData at construction, and the "NA" defaults are replaced by
		// whatever is stored then.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
	}
}
