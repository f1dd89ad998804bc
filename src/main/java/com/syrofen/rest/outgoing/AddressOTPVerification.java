/*
 * Request body that checks a code for an address phone number, with action fixed to
 * "AddressOTPVerification". It carries the same phone number and country code as the request that
 * sent the code, plus the typed otp. Each field defaults to "NA" and is overwritten by the
 * constructor.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Checks the code sent to the phone of a cart address (code 12).
 */
public final class AddressOTPVerification
{
	@Expose
	@SerializedName("action")
	public String action = "AddressOTPVerification";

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

	@Expose
	@SerializedName("otp")
	public String otp = "NA";

	public AddressOTPVerification(Context context, String phoneno, String countrycode, String otp)
	{
		// The id and token key are read from the MegoUserData singleton when the object is built.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		this.phoneno = phoneno;
		this.countrycode = countrycode;
		this.otp = otp;
	}
}
