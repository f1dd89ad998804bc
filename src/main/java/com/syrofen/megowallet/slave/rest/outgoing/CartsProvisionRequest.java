/*
 * Builds the JSON body for the cartsprovisions action, carrying only the account id, the token and
 * the fixed action name.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class CartsProvisionRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("action")
	public String action = "cartsprovisions";

	/**
	 * Both credential fields are copied from AuthorisedPreference at construction and are not
	 * refreshed later.
	 */
	public CartsProvisionRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
