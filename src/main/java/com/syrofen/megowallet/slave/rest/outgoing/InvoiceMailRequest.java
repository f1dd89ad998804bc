/*
 * Builds the JSON body for the invoicemail action. The constructor fills the credentials, and
 * transactionid and email start as "NA" until the caller replaces them.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class InvoiceMailRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("action")
	public String action = "invoicemail";
	
	@Expose
	@SerializedName("transactionid")
	public String transactionid = "NA";
	
	/**
	 * With the "NA" default the email key still carries a value when no address is assigned.
	 */
	@Expose
	@SerializedName("email")
	public String email = "NA";
	

	public InvoiceMailRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
