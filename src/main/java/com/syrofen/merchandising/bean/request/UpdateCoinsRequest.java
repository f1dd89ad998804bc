/*
 * A Gson request body for the action "UpdateCoins" with only the coin count and mode beside the
 * stored token key and meward id; UpdateCoinSettingRequest sends the same action with more fields.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateCoinsRequest {

	@SerializedName("action")
	public String action = "UpdateCoins";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	@SerializedName("coins")
	public String coins;

	@SerializedName("mode")
	public String mode;

	public UpdateCoinsRequest(Context context, String coins, String mode) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
		this.coins = coins;
		this.mode = mode;
	}
}
