/*
 * Builds a location query whose type is preset to city. The constructor supplies the credentials,
 * and the caller sets id afterwards to choose what the query is about.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class CityRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("type")
	public String type = "city";

	/**
	 * Left null by the constructor, so it must be assigned before serialization or the query
	 * carries no id.
	 */
	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("action")
	public  String action = "location";

	public CityRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
