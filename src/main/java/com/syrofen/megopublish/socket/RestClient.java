/*
 * Turns request objects into JSON with Gson and posts them through a shared Volley queue,
 * reporting each outcome, with its request-type code, to the Response given at construction.
 * Communicate stores the type in a field before building the listeners, which copy it, so each
 * reply carries the code of the call that made it. Root-page and next-page requests are marked
 * cacheable and, when the device is offline, are answered from the stored body instead. Other
 * requests made offline produce a toast and a "noconnection" error.
 */
package com.syrofen.megopublish.socket;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopublish.util.Utility;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient
{
	private WeakReference<Context> weakReference;
	private Response resp;
	private int responseType = 0;
	private String jsonRequest;
	public static  String message;
	public RestClient(Context cntxt, Response response)
	{
		weakReference = new WeakReference<Context>(cntxt);
		resp = response;
	}


	/**
	 * Setting responseType must come first, because createResponseListener, createErrorListener
	 * and isCacheRequestApplicable all read it.
	 */
	public void Communicate(String url, Object obj, int requestType)
	{
		responseType = requestType;
		System.out.println("7869 response obtained id " + requestType);
		try
		{
			RequestQueue requestQueue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
			final String requestBody = getJsonObject(obj).toString();
			// Volley sends a request built with this constructor as a POST because the body is
			// non-null.
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
					getJsonObject(obj), createResponseListener(), createErrorListener())
			{
				// Appending the body to the default key gives each distinct payload its own cache
				// entry even though the URL is the same.
				@Override
				public String getCacheKey()
				{
					return super.getCacheKey() + requestBody;
				}
			};
				// Kept so the error listener can log the request body.
				jsonRequest = getJsonObject(obj).toString();
			jsonObjectRequest.setShouldCache(false);

			// When online, a favourite action or a next-page request first removes any entry
			// stored under its key, so only the response to this call can refill it.
			if ( Utility.isOnline(weakReference.get()) && (requestType == RestApiController.PROCESS_FAV || (requestType==RestApiController.NEXTPAGEDETAIL && jsonObjectRequest.getCacheKey() != null)))
			{
				System.out.println("value is here megopublish"+jsonObjectRequest.getCacheKey());
				requestQueue.getCache().remove(jsonObjectRequest.getCacheKey());
			}

			/**********************Cache**********************/
			if (isCacheRequestApplicable())
			{
				// Volley stores the response under the key above, which getCachedValue reads back
				// on a later offline call.
				jsonObjectRequest.setShouldCache(true);
				String jsonString = getCachedValue(requestQueue, jsonObjectRequest);
				System.out.println("65656 cache status is here " + jsonString + " and " + requestType);
				System.out.println("7869 response obtained id " + jsonString);

				// Every request goes to one URL, so the cached body is only a fallback for when there
				// is no connection; online, the request is always sent.
				if (!Utility.isOnline(weakReference.get()) && jsonString != null && jsonString.length() > 1)
				{
					// Here obj is the raw cached String, while the network path delivers a
					// JSONObject, so receivers must accept both.
					resp.onResponseObtained(jsonString, requestType, false);
				}
				else
				{
					if(Utility.isOnline(weakReference.get())) {
						requestQueue.add(jsonObjectRequest);
					}
					else {
						displayNoInternet();
						resp.onErrorObtained("noconnection", requestType);

					}
				}

			}
			else
			{
				if(Utility.isOnline(weakReference.get()))
				{
					requestQueue.add(jsonObjectRequest);
					System.out.println("json obtained is here "+url+" a,d "+jsonObjectRequest+" and ");
				}
				else
				{
					displayNoInternet();
					resp.onErrorObtained("noconnection", requestType);
				}
			}
			/**********************Cache**********************/
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	private com.android.volley.Response.Listener<JSONObject> createResponseListener()
	{
		// Copied into a final local so the callback keeps this call's type even after a later
		// Communicate overwrites the field.
		final int requestType = responseType;
		com.android.volley.Response.Listener<JSONObject> listener = new com.android.volley.Response.Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject response)
			{
				System.out.println("7869 response obtained id " + response);
				resp.onResponseObtained(response, requestType, false);
			}
		};
		return listener;
	}


	private com.android.volley.Response.ErrorListener createErrorListener()
	{
		final int requestType = responseType;
		com.android.volley.Response.ErrorListener listener = new com.android.volley.Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				System.out.println("response is here "+error);
				System.out.println("RestClient.onErrorResponse check for auth message" + message);
				// getMessage may return null for a VolleyError, and that null is forwarded
				// unchanged.
				String errorMessage = error.getMessage();
				AuthLogger.log(message);
				AuthLogger.logException(error);
				AuthLogger.logException(new Exception("MegoUser onErrorResponse request= " + jsonRequest + " response= " + errorMessage));
				resp.onErrorObtained(errorMessage, requestType);
			}
		};
		return listener;
	}

	private JSONObject getJsonObject(Object object) throws JSONException
	{

		// Only fields marked @Expose are written; any other field of the request object is left
		// out of the body.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		String jsonString = gson.toJson(object);
		message  = jsonString;
		System.out.println("RestClient.getJsonObject check for auth message" + message);

		JSONObject json = new JSONObject(jsonString);

		System.out.println("<<<checking json obtained is here "+jsonString);

		return json;
	}


	private String getCachedValue(RequestQueue queue, JsonObjectRequest request)
	{
		String jsonString = null;
		Cache.Entry entry = queue.getCache().get(request.getCacheKey());
		System.out.println("78989 status of cache entry is here "+entry+" and "+request.getCacheKey());
		if (entry != null)
		{
			if (entry.data != null)
				jsonString = new String(entry.data);
		}

		return jsonString;
	}


	private boolean isCacheRequestApplicable()
	{
		// Only the two page-detail types use the cache.
		if (responseType == RestApiController.ROOTPAGEDETAIL)
		{
			return true;
		}

		if (responseType == RestApiController.NEXTPAGEDETAIL)
		{
			return true;
		}

		return false;
	}

	private void displayNoInternet()
	{
		Toast.makeText(weakReference.get(), "No Internet Connection", Toast.LENGTH_SHORT).show();
	}

}
