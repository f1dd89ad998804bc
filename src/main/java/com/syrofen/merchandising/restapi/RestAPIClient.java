/*
 * Turns a request bean into a JSON POST body, sends it through a Volley queue chosen by a marker
 * in the URL, and hands the reply or error back to one IServerResponse handler. makeConnection
 * stores the caller's type code in responseType, builds the body with getJsonRequestObject, and
 * attaches listeners from onSuccessResponseListener and onErrorResponseListener. Those listeners
 * read responseType when the reply arrives and pass it back with the result. Failures while
 * building the request and errors reported by Volley both end in onErrorResponse.
 */
package com.syrofen.merchandising.restapi;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.merchandising.utility.MePreference;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends volley requests to the server and passes the results on to the
 * given response handler
 * 
 */
public class RestAPIClient {

	/**
	 * Used both to look up the request queue and to reach the MePreference store.
	 */
	private Context context;
	public IServerResponse serverResponse;
	/**
	 * Listeners read this when a reply arrives, so it holds the type of the most recent
	 * makeConnection call on this client.
	 */
	public int responseType;

	/**
	 * The handler given here receives every success and error callback from this client.
	 */
	public RestAPIClient(Context context, IServerResponse serverResponse) {
		this.context = context;
		this.serverResponse = serverResponse;
	}

	/**
	 * 
	 * @param url
	 * @param requestObject
	 * @param type
	 * 
	 *            method to call volley request to connect with server
	 * 
	 */
	public void makeConnection(String url, Object requestObject, int type) {

		// Stored before anything can throw, so the catch below still reports the caller's type.
		responseType = type;
		RequestQueue volleyRequestQueue = null;
		try {

			// The checks run in order, so a URL containing both "Master" and "MeShop" gets the
			// "unifiedkey" queue.
			if (url.contains("Master")) {
				volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(
						"unifiedkey", context);
			} else if (url.contains("MeShop")) {
				volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(
						"megoshopkey", context);
			} else if (url.contains("MeCoin")) {
				volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(
						"megocoinkey", context);
			} else if (url.contains("MePro")) {
				volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(
						"megoprokey", context);
			}

			// The body is never null (getJsonRequestObject returns an object or throws), so Volley
			// sends this as a POST.
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
					getJsonRequestObject(requestObject),
					onSuccessResponseListener(), onErrorResponseListener());

			// DefaultRetryPolicy(20000, 0, 1.0F) makes one attempt with a 20 000 ms timeout; with
			// zero retries the backoff multiplier never applies.
			int socketTimeout = 20000;// 20 seconds, no retries
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					0,
					1.0F);
			jsonObjectRequest.setRetryPolicy(policy);

			// Caching is off so every call reaches the server instead of reusing a stored reply.
			jsonObjectRequest.setShouldCache(false);

			volleyRequestQueue.add(jsonObjectRequest);

		} catch (Exception e) {
			// Any exception from choosing the queue, serializing the body or queueing lands here
			// and is reported with an empty message.
			e.printStackTrace();
			serverResponse.onErrorResponse("", responseType);
		}
	}

	/**
	 * @param requestObject
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 */
	private JSONObject getJsonRequestObject(Object requestObject)
			throws JSONException, IOException {
		// Serializes the bean with Gson, saves that exact string through MePreference before
		// sending, then parses it into the JSONObject Volley needs; a null bean serializes to
		// "null", which makes the parse throw.
		Gson gson = new Gson();
		String jsonRequestString = gson.toJson(requestObject);
		MePreference.getInstance(context).setRequestJson(jsonRequestString);
		return new JSONObject(jsonRequestString);

	}

	/**
	 * 
	 * @return Volley request Listener for success
	 */
	private Response.Listener<JSONObject> onSuccessResponseListener() {

		// Logs the reply and forwards the parsed JSONObject unchanged, together with the stored
		// type.
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				printLog("onSuccessResponseListener", response.toString());

				serverResponse.onSuccessResponse(response, responseType);

			}

		};
	}

	/**
	 * 
	 * @return error listener
	 */
	private Response.ErrorListener onErrorResponseListener() {

		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				printLog("onErrorResponseListener", error.toString());
				String msg = "";
				// Throwable.toString gives the class name, a colon and the message, so stripping
				// the prefix leaves the message for JSON parsing; {"msg":"Expired"} yields
				// "Expired", and a body without msg yields "". Subclasses such as TimeoutError
				// keep their own class name, so the text does not parse.
				try {
					// the error text is expected to carry a JSON body
					JSONObject jo = new JSONObject(error.toString().replace(
							"com.android.volley.VolleyError:", "").trim());
					msg = jo.optString("msg");

					jo.optString("onSuccess");
					serverResponse.onErrorResponse(msg, responseType);

				} catch (JSONException e1) {
					// msg is still empty here, so the handler gets "" along with the type.
					e1.printStackTrace();
					serverResponse.onErrorResponse(msg, responseType);
				}

			}
		};
	}

	/**
	 * @param error
	 * 
	 *            Private method to return the response body of a 400 error,
	 *            or null
	 */
	private String getError(VolleyError error) {
		String errorString = null;
		if (error.networkResponse != null && error.networkResponse.data != null) {
			switch (error.networkResponse.statusCode) {
			case 400:
				errorString = new String(error.networkResponse.data);
				printLog("getError", errorString);
				break;
			case 404:
				break;

			}
		}
		return errorString;
	}

	private void printLog(String key, String value) {
	}
}
