/*
 * Gson writes the annotated fields as the request body; the constructor fills the user id and
 * token from AuthorisedPreference, and the caller is left to set country, state, city and store
 * id.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Body of the delivery check: the localities of a city that the store delivers to.
 */
public class FindLocalityRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("countryName")
	public String countryName;

	@Expose
	@SerializedName("stateName")
	public String stateName;

	@Expose
	@SerializedName("cityName")
	public String cityName;

	@Expose
	@SerializedName("storeid")
	public String storeid;

	public FindLocalityRequest(Context context)
	{
		// The credentials are copied once, at construction, so this object keeps the values read
		// at that moment.
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
