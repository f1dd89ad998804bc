/*
 * Sends one request object as JSON to a URL through the application's Volley queue and reports the
 * outcome to a Response callback. Communicate serializes the object with Gson, attaches success
 * and error listeners, and queues the request. The success listener forwards the JSON body, while
 * the error listener first reduces the failure to a message string. Each listener captures the
 * response type when it is created, so one client reused for several calls still labels each reply
 * with its own type.
 */
package com.syrofen.megoeventsSocket;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AppController;
import com.syrofen.megoauth.AuthLogger;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {


	public Response resp;
	
	private String json;

	private Object object;

	public int responseType = 0;

	public WeakReference<Context> weakReference;


	public RestClient(Context context,Response resp){
		this.weakReference=new WeakReference<Context>(context);
		this.resp=resp;
	}

	public void Communicate(String url,Object arg,int responseType2){
		object=arg;
		this.responseType=responseType2;
		System.out.println("event id is here "+responseType2);
		try {

			System.out.println("event id is here send coupon non secure");
			// With a non-null body this Volley constructor issues a POST; the queue comes from the
			// AppController application, so the context's application must be of that class or the
			// cast fails.
			JsonObjectRequest jsObjRequest =new JsonObjectRequest(url, getJsonObject(object), createResponseListener(), createErrorListener());
			((AppController)weakReference.get().getApplicationContext()).getRequestQueue().add(jsObjRequest);


		} catch (JSONException e1) {
			// A serialization failure is reported at once through the same error callback, and
			// nothing is queued.
			resp.onErrorObtained(e1.getMessage(), responseType2);
		}
	}

	private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
		// Copied into a final local so that a later Communicate call that changes responseType
		// cannot relabel this reply.
		final int type = responseType;
		return new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				System.out.println("response is here "+response);
				// the request body carries the user's token, so it is kept out of the log
				AuthLogger.logException(new Exception("error obtained is here Success"+" and request is here"));
				resp.onResponseObtained(response, type,false);
			}
		};
	}






	private com.android.volley.Response.ErrorListener createErrorListener() {
		final int type = responseType;
		return new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println("response is here errror"+error);
				AuthLogger.logException(new Exception("error obtained is here failure"+" and request is here"));
				if(error.networkResponse!=null)
					System.out.println("Value is here  "+new String(error.networkResponse.data));
				String errorMsg=null;

				// Timeouts and lost connections get a built-in JSON message; otherwise the
				// server's body is used, or the exception message if there is no body.
				if(error.toString().contains("Timeout")){

					errorMsg="{\"msg\": \"TimeoutError\",\"status\": \"0\"}";

				}else if(error.toString().contains("NoConnectionError")){

					errorMsg="{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";

				}else if(error.networkResponse!=null){
					errorMsg=new String(error.networkResponse.data);
				}
				else
					errorMsg=error.getMessage();

				try {
					System.out.println("Value is here "+errorMsg);
					JSONObject jsonObject = new JSONObject(errorMsg);
					// Only a JSON body with a response field replaces errorMsg; e.g.
					// {"response":"Invalid"} yields Invalid, while the built-in timeout JSON has
					// no such key, so getString throws and the whole string is passed on.
					errorMsg=jsonObject.getString("response");
				} catch (Exception e) {
					System.out.println("Value is here "+e);
					e.printStackTrace();
				}

				resp.onErrorObtained(errorMsg, type);


			}
		};
	}

	public JSONObject getJsonObject(Object object) throws JSONException {
		Gson gson = new Gson();
		String data = gson.toJson(object);
		this.json=data;
		System.out.println("Value is here data ");
		return new JSONObject(data);
	}

	public String getCachedValue(RequestQueue requestQueue,JsonObjectRequest jsObjRequest){
		Cache.Entry cacheEntry = requestQueue.getCache().get(jsObjRequest.getCacheKey());
		if(cacheEntry!=null&&cacheEntry.data!=null){
			// Returns the cached body for the request's cache key as a string, or null when
			// nothing is cached.
			return new String(cacheEntry.data);
		}
		return null;
	}


	public boolean isCacheRequestApplicable(int responseType){
		return false;
	}

}
