/*
 * Request body that checks the code of a phone registration, with action fixed to
 * "SMSOTPVerification". It sends the phone number and otp with no separate country code. The
 * constructor replaces each "NA" default.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Checks the code sent for a phone registration (code 12).
 */
public final class SMSOTPVerification
{
	@Expose
	@SerializedName("action")
	public String action = "SMSOTPVerification";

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

	public SMSOTPVerification(Context context, String phoneno, String otp)
	{
		// The id and token key are read from MegoUserData once, when the object is built.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		this.phoneno = phoneno;
		this.otp = otp;
	}
}
