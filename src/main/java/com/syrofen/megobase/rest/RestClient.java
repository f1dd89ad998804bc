/*
 * Turns a request object into JSON with Gson, posts it through the Volley queue obtained from
 * MegoAuthorizer, and reports the outcome to one MeBaseResponse. Communicate stores the response
 * type in a field that both listeners read when Volley calls back. A second Communicate on the
 * same client before the first reply therefore changes the type that the first reply is reported
 * with. Timeouts and lost connections are turned into small JSON status strings before being
 * passed on. A cache lookup path sits behind isCacheRequestApplicable.
 */
package com.syrofen.megobase.rest;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syrofen.megoauth.MegoAuthorizer;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class RestClient {

    private MeBaseResponse resp;
    public int responseType = 0;
    /**
     * Held weakly so the client doesn't keep an Activity alive; get() can return null once the
     * context has been collected.
     */
    private WeakReference<Context> weakReference;

    RestClient(Context context, MeBaseResponse resp) {

        this.weakReference = new WeakReference<Context>(context);
        this.resp = resp;
    }

    void Communicate(String URL, Object obj, int responseType) {
        System.out.println("7869 response obtained id " + responseType);
        this.responseType = responseType;
        try {
            RequestQueue volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            JSONObject jsonObject = getJsonObject(obj);
            System.out.println("RestClient.Communicate this is called "+jsonObject.toString());
            // Because a body is passed, Volley's JsonObjectRequest uses POST; the request object
            // is set as the tag, so the request can be matched by it in the queue.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL, jsonObject, createResponseListener(), createErrorListener());
            jsonObjectRequest.setTag(obj);
            // 20-second timeout, zero retries, multiplier 1.0: a slow server produces one error
            // after about 20 s instead of being retried.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                    1.0f));
            if (isCacheRequestApplicable(responseType)) {
                String data = getCachedValue(volleyRequestQueue, jsonObjectRequest);
                System.out.println("65656 cache booking_status is here " + data + " and " + responseType);
                System.out.println("7869 response obtained id " + data);
                // A cached body of zero or one character counts as missing, so the request goes to
                // the network.
                if (data == null || data.length() <= 1) {
                    volleyRequestQueue.add(jsonObjectRequest);
                } else {
                    // The cached reply is passed on as a String, while network replies arrive as a
                    // JSONObject, so listeners must accept both types.
                    resp.onResponseObtained(data, responseType,false);
                }
            } else {
                volleyRequestQueue.add(jsonObjectRequest);
                System.out.println("json obtained is here "+URL+" a,d "+jsonObjectRequest.getBody().toString()+" and ");
            }
        } catch (JSONException e) {
            // Only a failure to build the JSON body ends up here; it is printed, and neither
            // listener method is called.
            e.printStackTrace();
        }
    }

    private Response.Listener<JSONObject> createResponseListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("<<<checking response obtained id " + response);
                resp.onResponseObtained(response, responseType,false);
            }
        };
    }

    private boolean isCacheRequestApplicable(int responseType) {
        return false;
    }

    /**
     * Looks up the request's cache key in the queue's Volley cache and returns the stored bytes as
     * a String in the platform charset, or null when there is no entry or no data.
     */
    private String getCachedValue(RequestQueue volleyRequestQueue, JsonObjectRequest jsonObjectRequest) {
        Cache cache = volleyRequestQueue.getCache();
        Cache.Entry data = cache.get(jsonObjectRequest.getCacheKey());
        System.out.println("<<<checking RestClient.getCachedValue " + jsonObjectRequest.getCacheKey());
        if (data == null || data.data == null)
            return null;

        return new String(data.data);
    }

    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("<<<checking AppClient .onErrorResponse() " + error.toString());
                String message = "";
                // Matching is done on the error's text: a TimeoutError's string contains Timeout,
                // and a NoConnectionError's string contains its class name. Each becomes a JSON
                // body with status 0 that the caller can parse.
                if(error.toString().contains("Timeout")){
                    message = "{\"msg\": \"TimeoutError\",\"status\": \"0\"}";
                }else if(error.toString().contains("NoConnectionError")){
                    message = "{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
                }
                else {
                    // Any other error passes on Volley's message, which may be null.
                    message = error.getMessage();
                }
                resp.onErrorObtained(message , responseType);
            }
        };
    }

    /**
     * Default Gson leaves out null fields, so a request field that is null is missing from the
     * body rather than sent as null.
     */
    private JSONObject getJsonObject(Object obj) throws JSONException {
        Gson gson = new Gson();
        String data = gson.toJson(obj);
        System.out.println("Value is here data "+data);
        return new JSONObject(data);
    }


}
