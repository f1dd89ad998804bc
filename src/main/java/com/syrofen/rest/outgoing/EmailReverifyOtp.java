/*
 * Request body that checks a reverification code, with action fixed to "ReverificationOtpVerify".
 * It carries only the ids and the typed otp, and each value replaces an "NA" default in the
 * constructor.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Checks a reverification code (code 12).
 */
public final class EmailReverifyOtp
{
	@Expose
	@SerializedName("action")
	public String action = "ReverificationOtpVerify";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	@Expose
	@SerializedName("otp")
	public String otp = "NA";

	public EmailReverifyOtp(Context context, String otp)
	{
		// The id and token key are the ones stored in MegoUserData at construction time.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		this.otp = otp;
	}
}
