/*
 * Body of a coin transaction request. Gson writes the three fields under their SerializedName
 * keys, with the action fixed and the token and id read from AuthorisedPreference when the object
 * is built.
 */
package com.syrofen.merchandising.transaction;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class TransactionRequest {

	@SerializedName("action")
	public String action = "CoinTransaction";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	public TransactionRequest(Context context) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
	}
}
