/*
 * Builds the JSON body for the updatecart action. The constructor fills the credentials, and the
 * caller adds one UpdateCartItems per changed line to cartDetails before serializing.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class UpdateCartRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("action")
	public String action = "updatecart";
	
	/**
	 * The list starts empty, so a request sent without any items added carries an empty
	 * cartDetails array.
	 */
	@Expose
	@SerializedName("cartDetails")
	public ArrayList<UpdateCartItems> cartDetails = new ArrayList<UpdateCartItems>();


	public UpdateCartRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
