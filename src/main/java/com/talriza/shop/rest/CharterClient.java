/*
 * Sends a payload object as a JSON POST through a shared Volley queue and reports the outcome to
 * one ShopRestResponse. Communicate turns the payload into a JSONObject with Gson, builds a
 * request with a 20-second timeout and no retries, and adds it to the queue. The response and
 * error listeners then call onResponseObtained or onErrorObtained with the responseType field.
 * That field is written on each Communicate call and read only when a callback runs, so the type
 * reported is the one from the latest call at that moment. A cache lookup path exists but is gated
 * by isCacheRequestApplicable.
 */
package com.talriza.shop.rest;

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

class CharterClient {

    private ShopRestResponse resp;
    /**
     * Holds the context weakly so a pending request does not keep an Activity alive; get() returns
     * null once the context has been collected.
     */
    private WeakReference<Context> weakReference;
    public int responseType = 0;

    CharterClient(Context appCompatActivity, ShopRestResponse resp) {
        weakReference = new WeakReference<>(appCompatActivity);
        this.resp = resp;
    }

    void Communicate(String URL, Object obj, int responseType) {
        System.out.println("7869 response obtained id " + responseType + ": ");
        this.responseType = responseType;

        try {
            RequestQueue requestQueue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            // Serialization happens before anything is queued, so a JSONException from it goes to
            // the catch below and neither callback is invoked.
            JsonObjectRequest objectRequest = new JsonObjectRequest(URL, getJsonObject(obj), createResponseListener(), createErrorListener());
            // Tagging with the payload object lets callers cancel this request through the queue's
            // cancelAll(tag).
            objectRequest.setTag(obj);
            // A 20000 ms timeout with 0 retries means a single attempt, so the backoff multiplier,
            // which only applies between retries, has no effect.
            objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            if (isCacheRequestApplicable(responseType)) {
                String jsonObject = getCachedValue(requestQueue, objectRequest);
                System.out.println("65656 cache booking_status is here "+jsonObject+ " and "+responseType);
                System.out.println("7869 response obtained id "+jsonObject);
                // A cached body counts only if it is longer than one character. On a hit the
                // listener receives a raw String, not the JSONObject the network path delivers,
                // and local is still false.
                if (jsonObject != null && jsonObject.length() > 1) {
                    resp.onResponseObtained(jsonObject, responseType, false);
                } else {
                    requestQueue.add(objectRequest);
                }
            } else {
                requestQueue.add(objectRequest);
                System.out.println("json obtained is here " + URL + " a,d " + objectRequest + " and ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Caching is disabled for every response type.
    private boolean isCacheRequestApplicable(int responseType) {
        return false;
    }

    private Response.Listener<JSONObject> createResponseListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("<<<checking response obtained id " + response);
                // Takes responseType from the field when the response arrives, not the value
                // passed when the request was sent.
                resp.onResponseObtained(response, responseType, false);
            }
        };
    }

    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("<<<checking AppClient .onErrorResponse() " + error.toString());
                String errMsg;

                // The match is on toString, which includes the Volley error class name. A
                // TimeoutError is mapped to a fixed JSON body with status "0", and a
                // NoConnectionError is mapped the same way.
                if (error.toString().contains("Timeout")) {
                    errMsg = "{\"msg\": \"TimeoutError\",\"status\": \"0\"}";
                } else if (error.toString().contains("NoConnectionError")) {
                    errMsg = "{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
                } else {
                    // Any other error passes on its message, which can be null, so receivers must
                    // cope with a null error string.
                    errMsg = error.getMessage();
                }
                resp.onErrorObtained(errMsg, responseType);
            }
        };
    }

    private JSONObject getJsonObject(Object obj) throws JSONException {

        // Goes through a JSON string because Gson produces text and Volley needs an org.json
        // object. A plain Gson instance writes every non-null field, whether or not it carries
        // @Expose.
        String s = new Gson().toJson(obj);
        JSONObject object = new JSONObject(s);
        System.out.println("<<<checking json obtained is here " + s);
        return object;
    }

    private String getCachedValue(RequestQueue requestQueue, JsonObjectRequest objectRequest) {
        Cache cache = requestQueue.getCache();
        Cache.Entry entry = cache.get(objectRequest.getCacheKey());
        System.out.println("<<<checking RestClient.getCachedValue " + objectRequest.getCacheKey());
        if (entry != null && entry.data != null)
            return new String(entry.data);
        return null;
    }
}
