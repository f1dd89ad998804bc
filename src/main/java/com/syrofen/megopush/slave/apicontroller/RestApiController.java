package com.syrofen.megopush.slave.apicontroller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopush.slave.rest.outgoing.DeviceRequestNew;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the push service's requests (a JSON body, POST) and hands the reply to the caller's Response with
 * the id given here.
 */
public class RestApiController {

	private static final String PUSH_EXTENSION = "mepushservice/mepushevent";
	/** Replaced by the push service's host from the host lookup ("megopushkey") once it is known. */
	private String URL = "http://services.example/" + PUSH_EXTENSION;
	private Context context;
	private Response response;
	private int responseType;

	public RestApiController(Context context, Response response, int responseType) {
		this.context = context;
		this.response = response;
		this.responseType = responseType;
		String pushKey = new AuthorisedPreference(context).getString("megopushkey");
		if (pushKey.length() > 2)
			URL = pushKey + PUSH_EXTENSION;
	}

	/** Registers this device's push token (SetDevice). */
	public void authorized_(DeviceRequestNew request) {
		communicate(request);
	}

	private void communicate(Object request) {
		JSONObject body;
		try {
			body = new JSONObject(new Gson().toJson(request));
		} catch (JSONException e) {
			response.onErrorObtained(e.getMessage(), responseType);
			return;
		}
		JsonObjectRequest jsonRequest = new JsonObjectRequest(URL, body,
				new com.android.volley.Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						response.onResponseObtained(json, responseType, true);
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						response.onErrorObtained(String.valueOf(error), responseType);
					}
				});
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
		jsonRequest.setShouldCache(false);
		MegoAuthorizer.getVolleyRequestQueue(context).add(jsonRequest);
	}
}
