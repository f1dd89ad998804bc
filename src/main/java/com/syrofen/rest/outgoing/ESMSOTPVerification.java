/*
 * Request body that checks a phone code for an e-mail user, with action fixed to
 * "PhoneOTPVerification". Unlike the address variant, it sends no country code. The constructor
 * replaces each "NA" default with the ids and the given phone number and otp.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Checks the code sent to the phone of an e-mail user (code 12).
 */
public final class ESMSOTPVerification
{
	@Expose
	@SerializedName("action")
	public String action = "PhoneOTPVerification";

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
	@SerializedName("otp")
	public String otp = "NA";

	public ESMSOTPVerification(Context context, String phoneno, String otp)
	{
		// The id and token key are taken from MegoUserData as stored at construction.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		this.phoneno = phoneno;
		this.otp = otp;
	}
}
