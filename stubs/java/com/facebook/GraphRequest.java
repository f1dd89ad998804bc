/*
 * Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here. Login
 * signs in the Facebook account that the device holds (AccountManager type
 * "com.facebook.auth.login", profile in its user data: first_name, last_name, gender, age_min,
 * picture); with none, login reports a cancel.
 */
package com.facebook;

import android.accounts.AccountManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/** Answers /me from the signed-in account's profile. */
public final class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken token;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(token, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	static String data(AccessToken token, String key) {
		String v = AccountManager.get(FacebookSdk.context).getUserData(token.account, key);
		return v == null ? "" : v;
	}

	private JSONObject me() throws Exception {
		JSONObject me = new JSONObject();
		me.put("id", token.getUserId());
		me.put("email", token.account.name);
		me.put("first_name", data(token, "first_name"));
		me.put("last_name", data(token, "last_name"));
		me.put("name", (data(token, "first_name") + " " + data(token, "last_name")).trim());
		me.put("gender", data(token, "gender"));
		if (!data(token, "age_min").equals(""))
			me.put("age_range", new JSONObject().put("min", Integer.parseInt(data(token, "age_min"))));
		return me;
	}

	public static void executeBatchAsync(final GraphRequest... requests) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (GraphRequest r : requests) {
					JSONObject me = null;
					try {
						me = r.me();
					} catch (Exception e) {
						e.printStackTrace();
					}
					r.callback.onCompleted(me, new GraphResponse(me));
				}
			}
		});
	}
}
