/*
 * Builds a location query of type country. Credentials come from AuthorisedPreference and storeid
 * comes from CartPrefrence, so this object draws on two separate preference sources.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class CountryRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("storeid")
	public String storeid;

	@Expose
	@SerializedName("type")
	public String type="country";
	
	/**
	 * Preset to "1", so a country query needs no id from the caller, unlike the city and state
	 * queries, which leave id null.
	 */
	@Expose
	@SerializedName("id")
	public String id = "1";
	
	@Expose
	@SerializedName("action")
	public String action = "location";
	
	
	public CountryRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
		// A new CartPrefrence is constructed here, while TaxationRequest obtains one through
		// getInstance.
		CartPrefrence cartPrefrence = new CartPrefrence(context);
		storeid = cartPrefrence.getStoreId();
	}
}
