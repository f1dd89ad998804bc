/*
 * Builds the JSON body for the getcarts action from the stored credentials plus a transactionid
 * that defaults to "NA".
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetCartDetailRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	
	@Expose
	@SerializedName("action")
	public String action="getcarts";
	
	/**
	 * Because of the "NA" default, the key carries a value even when the caller sets no
	 * transaction, unless a caller overwrites it with null.
	 */
	@Expose
	@SerializedName("transactionid")
	public String transactionid = "NA";
	
	public GetCartDetailRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
