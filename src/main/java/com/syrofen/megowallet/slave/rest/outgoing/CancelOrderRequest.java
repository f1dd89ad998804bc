/*
 * Builds the JSON body for the cancelOrder action. The constructor copies the account id and token
 * from AuthorisedPreference, and the caller must set transactionid before serializing, because
 * nothing here fills it.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class CancelOrderRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("transactionid")
	public String transactionid;

	@Expose
	@SerializedName("action")
	public String action = "cancelOrder";
	
	

	/**
	 * Credentials are read once, when the object is built, so a token stored after construction
	 * does not reach this instance.
	 */
	public CancelOrderRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
