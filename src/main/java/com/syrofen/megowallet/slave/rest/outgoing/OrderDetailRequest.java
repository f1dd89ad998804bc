/*
 * Builds the JSON body for the invoicedetails action. The caller must set tranactionid after
 * construction, because the constructor only fills the credentials.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class OrderDetailRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("action")
	public String action = "invoicedetails";

	/**
	 * The JSON key is exactly the annotation text. Renaming the field is harmless, but editing the
	 * annotation changes the key that is sent.
	 */
	@Expose
	@SerializedName("tranactionid")
	public String tranactionid;

	public OrderDetailRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
