/*
 * Builds a location query whose type is preset to state. The constructor supplies the credentials,
 * and the caller sets id afterwards, as with the city query.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class StateRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("type")
	public String type = "state";

	/**
	 * The constructor leaves id null, so the caller must assign it before serialization.
	 */
	@Expose
	@SerializedName("id")
	public String id;
	
	@Expose
	@SerializedName("action")
	public String action = "location";

	public StateRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
