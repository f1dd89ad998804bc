/*
 * Builds the JSON body for the getsavecarts action, carrying only the credentials and the fixed
 * action name.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SavedCardRequest
{
	@Expose
	@SerializedName("mewardid")
	public String mewardid;

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("action")
	public String action = "getsavecarts";

	/**
	 * The id and the token are read from AuthorisedPreference once, when the object is
	 * constructed.
	 */
	public SavedCardRequest(Context context)
	{
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		mewardid = authorisedPreference.getMewardId();
		tokenkey = authorisedPreference.getTokenKey();
	}
}
