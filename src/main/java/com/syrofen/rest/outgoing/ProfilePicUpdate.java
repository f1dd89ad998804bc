/*
 * Request body that uploads a profile picture, with action fixed to "ProfilePicUpdate". The
 * constructor fills only the id and token key from MegoUserData.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Uploads the profile picture, Base64 (code 20).
 */
public final class ProfilePicUpdate
{
	@Expose
	@SerializedName("action")
	public String action = "ProfilePicUpdate";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	/**
	 * The picture is not set by the constructor and is sent as "NA" unless the caller assigns the
	 * image text first.
	 */
	@Expose
	@SerializedName("profilepic")
	public String profilepic = "NA";

	public ProfilePicUpdate(Context context)
	{
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
	}
}
