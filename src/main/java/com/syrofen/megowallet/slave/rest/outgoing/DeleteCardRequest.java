/*
 * Builds the JSON body for the deleteCarts action. The constructor fills the credentials, and the
 * caller must then set last4 and customerid to pick the entry to remove.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class DeleteCardRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("action")
	public String action = "deleteCarts";

	/**
	 * Neither last4 nor customerid is set by the constructor, so both stay null until the caller
	 * assigns them.
	 */
	@Expose
	@SerializedName("last4")
	public String last4;

	@Expose
	@SerializedName("customerid")
	public String customerid;

	public DeleteCardRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
