/*
 * Request body that removes the profile picture, with action fixed to "ProfilePicDelete". It
 * carries only the user's id and token key.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Removes the profile picture (code 21).
 */
public final class PictureDeleteRequest
{
	@Expose
	@SerializedName("action")
	public String action = "ProfilePicDelete";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	public PictureDeleteRequest(Context context)
	{
		// Both values replace the "NA" defaults with those stored in the MegoUserData singleton.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
	}
}
