/*
 * A Gson request body that carries coins, mode, box id, available coins and status as caller-given
 * strings, beside the token key and meward id read from AuthorisedPreference at construction.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateCoinSettingRequest {

	/**
	 * Uses the same action value as UpdateCoinsRequest; this body differs by its extra boxid,
	 * availablecoins and status keys.
	 */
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

	@SerializedName("boxid")
	public String boxid;

	@SerializedName("availablecoins")
	public String availablecoins;

	@SerializedName("status")
	public String status;

	public UpdateCoinSettingRequest(Context context, String coins, String mode, String boxID, String availableCoins, String status) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
		this.coins = coins;
		this.mode = mode;
		boxid = boxID;
		availablecoins = availableCoins;
		this.status = status;
	}
}
