/*
 * A Gson request body for the action "GoogleAccessToken" that pairs the stored token key and
 * meward id with a refresh token, client id and client secret from the caller, written under
 * snake_case keys.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GoogleAccessTokenRequest {

	@SerializedName("action")
	public String action = "GoogleAccessToken";

	@SerializedName("tokenkey")
	public String tokenkey;

	@SerializedName("mewardid")
	public String mewardid;

	@SerializedName("refresh_token")
	public String refresh_token;

	@SerializedName("client_id")
	public String client_id;

	@SerializedName("client_secret")
	public String client_secret;

	public GoogleAccessTokenRequest(Context context, String refreshToken, String clientId, String clientSecret) {
		// Only the two credentials come from AuthorisedPreference; the other three fields are the
		// constructor arguments as passed.
		AuthorisedPreference preference = new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
		refresh_token = refreshToken;
		client_id = clientId;
		client_secret = clientSecret;
	}
}
