/*
 * Request body that asks the server to send a code to an address phone number, with action fixed
 * to "AddressPhoneVerification". Each field starts as "NA", and the constructor replaces every one
 * of them. The phone number and country code are taken as given.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Sends a code to the phone of a cart address (code 11); countrycode with its "+".
 */
public final class AddressNoverificationRequest
{
	@Expose
	@SerializedName("action")
	public String action = "AddressPhoneVerification";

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

	public AddressNoverificationRequest(Context context, String phoneno, String countrycode)
	{
		// The id and token key come from the MegoUserData singleton as stored at construction, so
		// they are not refreshed later.
		MegoUserData megoUserData = MegoUserData.getInstance(context);
		mewardid = megoUserData.getMewardId();
		tokenkey = megoUserData.getTokenKey();
		this.phoneno = phoneno;
		this.countrycode = countrycode;
	}
}
