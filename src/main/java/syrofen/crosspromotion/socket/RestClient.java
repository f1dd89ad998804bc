/*
 * Converts a request object to JSON with Gson, sends it through the Volley queue returned by
 * MegoAuthorizer, and hands the JSON reply, or an empty error string, to the Response listener.
 * The id reported with an answer is whatever the most recent Communicate call stored, because both
 * Volley listeners read the shared field when Volley delivers. A cache lookup path exists, but
 * isCacheRequestApplicable returns false, so every call queues a network request. A static helper
 * also reads a named JSON asset.
 */
package syrofen.crosspromotion.socket;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.MegoAuthorizer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Class does generic Volley Rest Communication
 * 
 */

public class RestClient {



	/**
	 * Holds the last request passed to Communicate; nothing in this class reads it afterwards.
	 */
	private Object object;

	/**
	 * Overwritten by each Communicate call. With two calls in flight, both answers carry the id of
	 * the later call.
	 */
	public int responseType = 0;

	public WeakReference<Context> weakReference;

	public Response resp;

	/**
	 * 
	 * Constructor of RestClient.java class
	 * 
	 * @param cts
	 *            Context Object
	 * @param response
	 *            Response Listener
	 */
	public RestClient(Context cts, Response response) {

		weakReference = new WeakReference<Context>(cts);
		resp = response;
	}

	/**
	 * 
	 * Method does Communication
	 * 
	 * @param url
	 *            url for Communication
	 * @param request
	 *            Request Object
	 * @param responseId
	 *            Respose Identifier
	 */
	public void Communicate(String url, Object request, int responseId) {
		
		System.out.println("7869 response obtained id "+ responseId);
	
		object = request;

		// Must be stored before queuing, because the listeners created below read this field
		// instead of capturing responseId.
		this.responseType = responseId;


		// Any exception while building or queuing is printed and swallowed, and the listener is
		// not notified.
		try {
			RequestQueue queue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());

           
			// The body is the Gson form of the request. With a non-null body, this Volley
			// constructor sends a POST; if conversion failed and the body is null, it sends a GET.
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(url,
					getJsonObject(request), createResponseListener(),
					createErrorListener());

			
			if (isCacheRequestApplicable(responseId)) {

				String status = getCachedValue(queue, jsonObjReq);
				System.out.println("65656 cache status is here " + status
						+ " and " + responseId);
				
				System.out.println("7869 response obtained id "+ status);
				
				// A cached string counts only when it is longer than one character, and it is
				// delivered as a String, not a JSONObject.
				if (status != null && status.length() > 1) {
					resp.onResponseObtained(status, responseId,false);
				} else
					queue.add(jsonObjReq);
			} else {
				queue.add(jsonObjReq);
				System.out.println("json obtained is here " + url + " a,d "
						+ jsonObjReq+" and ");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/* Customed Response Listener of Volley Framework */
	private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
		return new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				System.out.println("7869 response obtained id "+ json);
				// Every network answer is reported with ismewards false.
				resp.onResponseObtained(json, responseType,false);
			}

		};
	}

	/* Customed Error Listener of Volley Framework */
	private com.android.volley.Response.ErrorListener createErrorListener() {
		return new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("response is here " + error);
				// The VolleyError details are printed only; the listener always receives an empty
				// string.
				resp.onErrorObtained("", responseType);

			}
		};
	}

	/**
	 * 
	 * Method converts Request object to JsonObject
	 * 
	 * @param request
	 *            Request Object
	 * @return JSONObject Object
	 */
	public JSONObject getJsonObject(Object request)

	{
		// Gson serialises the request's fields; if the result is not a JSON object, the
		// JSONException is printed and null is returned.
		String json = new Gson().toJson(request);

		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println("json obtaine d is here " + json);

		return jsonObj;

	}

	/**
	 * Reads the asset named json plus ".json" and reuses the parameter to hold the decoded UTF-8
	 * text; returns null on IOException.
	 */
	public static String loadJSONFromAsset(Context ctx, String json) {
		System.out.println("45845 json retun is here" + json);
		try {
			System.out.println("json retun is here" + json);
			InputStream is = ctx.getAssets().open(json + ".json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
			System.out.println("json retun is here" + json.length());

		} catch (IOException ex) {
			ex.printStackTrace();
			System.out.println("json retun is here" + ex);
			return null;
		}
		return json;
	}

	/**
	 * Looks up the request's cache key in the queue's cache and returns null when there is no
	 * entry or no data.
	 */
	public String getCachedValue(RequestQueue queue, JsonObjectRequest jsonObjReq) {

		Cache.Entry entry = queue.getCache()
				.get(jsonObjReq.getCacheKey());

		System.out.println("78989 status of cache entry is here "
				+ jsonObjReq.getCacheKey());

		if (entry != null) {

			if (entry.data != null) {
				// The raw bytes are decoded with the platform default charset.
				return new String(entry.data);

			}
		}

		return null;

	}

	public boolean isCacheRequestApplicable(int requestId) {
		// Returns false for every id, so Communicate always adds the request to the queue.
		return false;
	}

}
