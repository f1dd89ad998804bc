/*
 * A Gson request body for the action "MissingFigure" that carries the stored token key and meward
 * id and the caller's list of in-app ids, which Gson writes as a JSON array.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class MissingfigureRequest {

	@SerializedName("action")
	public String action = "MissingFigure";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	/** In-app ids the store reports owned that are not unlocked on this device. */
	@SerializedName("inappids")
	public java.util.List<String> inappids;

	public MissingfigureRequest(Context context, java.util.List<String> inappIDs) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
		// The caller's list is kept by reference, so changes made to it before serialisation are
		// sent.
		inappids = inappIDs;
	}
}
