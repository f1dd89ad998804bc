/*
 * A Gson request body for the action "BoxPurchase": the stored token key and meward id, plus the
 * box id and SKU id of the item being bought, both taken as given.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class PurchaseRequest {

	@SerializedName("action")
	public String action = "BoxPurchase";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	@SerializedName("boxid")
	public String boxid;

	@SerializedName("skuid")
	public String skuid;

	public PurchaseRequest(Context context, String boxID, String skuID) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
		boxid = boxID;
		skuid = skuID;
	}
}
