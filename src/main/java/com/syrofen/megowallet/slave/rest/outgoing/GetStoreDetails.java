/*
 * Builds the JSON body for the getstorecity action. The credentials come from
 * AuthorisedPreference, while storeid is taken from the MegoUserData singleton rather than from
 * the cart preferences used by CountryRequest.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetStoreDetails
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
	@SerializedName("action")
	public String action = "getstorecity";


	public GetStoreDetails(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
		// The store id is read at construction, so a store chosen afterwards does not change this
		// request.
		storeid = MegoUserData.getInstance(context).getUserStoreId();
	}
}
