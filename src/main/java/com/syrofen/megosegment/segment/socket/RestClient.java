/*
 * Sends any bean as JSON through the shared Volley queue, with a 20-second timeout and zero
 * retries. Each outcome becomes one call on the Response callback: the reply object, or an error
 * reduced to a message string.
 */
package com.syrofen.megosegment.segment.socket;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syrofen.megoauth.MegoAuthorizer;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a request bean as JSON and hands the reply (a JSON object) or the error to the callback, tagged
 * with the caller's number. Used by the segment, helper and page-builder controllers.
 */
public class RestClient {

	public static void post(Context context, String url, Object body, final int type, final Response callback) {
		JSONObject json;
		try {
			// The bean becomes a Gson JSON string and then an org.json object; a failed conversion
			// is reported with the same type, and nothing is sent.
			json = new JSONObject(new Gson().toJson(body));
		} catch (JSONException e) {
			callback.onErrorObtained(e.getMessage(), type);
			return;
		}
		// A non-null body makes Volley send this request as a POST.
		JsonObjectRequest request = new JsonObjectRequest(url, json,
				new com.android.volley.Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Replies passed on from here are never marked as cached.
						callback.onResponseObtained(response, type, false);
					}
				},
				new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						String message;
						// Timeout and no-connection errors become a JSON string with status "0".
						// Other errors pass on the server's response body, else the error message,
						// which reads "null" when absent.
						if (error.toString().contains("Timeout"))
							message = "{\"msg\": \"TimeoutError\",\"status\": \"0\"}";
						else if (error.toString().contains("NoConnectionError"))
							message = "{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
						else if (error.networkResponse != null && error.networkResponse.data != null)
							message = new String(error.networkResponse.data);
						else
							message = String.valueOf(error.getMessage());
						callback.onErrorObtained(message, type);
					}
				});
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		MegoAuthorizer.getVolleyRequestQueue(context).add(request);
	}
}
