/*
 * Posts request objects as JSON through a Volley queue and reports each reply or error to a
 * Response. Communicate records the request's type in a field, serialises the object with Gson
 * through getJsonObject, turns caching off, and queues the request. The listeners read that shared
 * type field only when the server answers. As a result, a second Communicate on the same client
 * before the first reply changes the type under which the first reply is reported.
 */
package com.syrofen.megowallet.slave.appicontroller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {

	/**
	 * Used only to fetch the request queue; get() may return null once the context is collected.
	 */
	protected WeakReference<Context> weakReference;
	protected Response resp;
	/**
	 * Read by both listeners when a reply arrives; it is not captured per request.
	 */
	protected int responseType = 0;

	/**
	 * The last request body that serialised successfully; the error listener logs it.
	 */
	protected String message;

	public RestClient(Context context, Response response) {
		weakReference = new WeakReference<Context>(context);
		this.resp = response;
	}

	public void Communicate(String url, Object jsonObj, int responsetype_final) {
		responseType = responsetype_final;

		try {
			// Queue obtained from MegoAuthorizer under the "megobasekey" key.
			RequestQueue mQueue = MegoAuthorizer.getVolleyRequestQueue(
					"megobasekey", weakReference.get());

			JsonObjectRequest request;

			// With a non-null body this Volley constructor sends a POST; if getJsonObject returns
			// null, it sends a GET with no body.
			request = new JsonObjectRequest(url, getJsonObject(jsonObj),
					createResponseListener(), createErrorListener());

			// Caching is off for every request. For the four payment-related types, any entry
			// already stored under this request's cache key is also removed.
			request.setShouldCache(false);

			// payment related responses must not come from the cache
			if (responseType == RestApiController.REST_ORDER_SUMMARY
					&& request.getCacheKey() != null) {
				mQueue.getCache().remove(request.getCacheKey());
			} else if (responseType == RestApiController.REST_PAYMENT_OPTION
					&& request.getCacheKey() != null) {
				mQueue.getCache().remove(request.getCacheKey());

			} else if (responseType == RestApiController.REST_GET_SAVED_CARD
					&& request.getCacheKey() != null) {
				mQueue.getCache().remove(request.getCacheKey());
			} else if (responseType == RestApiController.REST_PAYMENT
					&& request.getCacheKey() != null) {
				mQueue.getCache().remove(request.getCacheKey());
			}

			// 15-second timeout, no retries and a zero backoff multiplier, so a slow reply fails
			// at once as an error.
			request.setRetryPolicy(new DefaultRetryPolicy(
					15000, 0,
					0.0F));
			mQueue.add(request);

			System.out
					.println("<<<checking RestClient.Communicate() json obtained "
							+ url);
		} catch (Exception e) {
			// Any failure while building or queuing the request is only logged; the Response
			// receives no callback in that case.
			Logger.getLogger("Cart Log===").log(Level.INFO, "",e);
		}
	}

	private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
		return new com.android.volley.Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jobj) {

				System.out
						.println("<<<checking RestClient .onResponse() "
								+ jobj.toString());

				// fromAsset is always false for live results.
				resp.onResponseObtained(jobj, responseType, false);
			}
		};
	}

	private com.android.volley.Response.ErrorListener createErrorListener() {

		return new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out
						.println("<<<checking RestClient .onErrorResponse() "
								+ error.toString());

				// The error's message is forwarded as it is; the error and the last request body
				// are then logged.
				resp.onErrorObtained(error.getMessage(),responseType);
				AuthLogger.logException(error);
				AuthLogger.log(message);

			}
		};
	}

	public JSONObject getJsonObject(Object obj) {

		Gson gson = new Gson();

		// Example: a null obj serialises to "null", which JSONObject rejects. The method then
		// returns null, and message keeps its previous value.
		String jsonOutput = gson.toJson(obj);
		JSONObject obj1 = null;
		try {
			obj1 = new JSONObject(jsonOutput);

			message = jsonOutput.toString();
		} catch (JSONException e) {
			Logger.getLogger("Cart Log===").log(Level.INFO, "",e);
		}

		System.out
				.println("<<<checking RestClient.Communicate() json obtained "
						+ jsonOutput);

		return obj1;
	}

	public boolean isCacheRequestApplicable() {
		return false;
	}

	/**
	 * Same reading rule as RestApiController.loadJSONFromAsset: opens filename plus ".json" and
	 * returns null for an empty file or on an IOException.
	 */
	public static String loadJSONFromAsset(Context context,String filename) {
		String json = null;
		try {

			InputStream is = context.getAssets().open(filename+".json");
			try {
				int size = is.available();
				byte[] buffer = new byte[size];

				if (is.read(buffer) > 0) {

					json = new String(buffer, "UTF-8");
				}
			} finally {
				is.close();
			}

		} catch (IOException ex) {
			Logger.getLogger("").log(Level.INFO, "",ex);
			return null;
		}
		return json;
	}
	
	public  String loadjsonfromAsset2(int type ){
		return null;
		
	}
}
