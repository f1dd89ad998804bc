/*
 * Request body that asks for a code to be sent to an e-mail user's phone, with action fixed to
 * "PhoneVerification". The phone number and country code go out as separate fields. The
 * constructor replaces each "NA" default.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Sends a code to the phone of an e-mail user (code 11).
 */
public final class ESMSRegisterRequest
{
	@Expose
	@SerializedName("action")
	public String action = "PhoneVerification";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	@Expose
	@SerializedName("phoneno")
	public String phoneno = "NA";

	@Expose
	@SerializedName("countrycode")
	public String countrycode = "NA";

	public ESMSRegisterRequest(Context context, String phoneno, String countrycode)
	{
		// The id and token key come from the MegoUserData singleton when the object is built.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		this.phoneno = phoneno;
		this.countrycode = countrycode;
	}
}
