/*
 * Request body that registers by phone and has a code sent, with action fixed to
 * "SMSRegistration". The phone number and country code are stored exactly as given, in separate
 * fields. The constructor replaces each "NA" default.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Registers with a phone number and sends it a code (code 11); phoneno holds the country code in front.
 */
public final class SMSRegisterRequest
{
	@Expose
	@SerializedName("action")
	public String action = "SMSRegistration";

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

	public SMSRegisterRequest(Context context, String phoneno, String countrycode)
	{
		// The id and token key come from the MegoUserData singleton as stored at construction
		// time.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		this.phoneno = phoneno;
		this.countrycode = countrycode;
	}
}
