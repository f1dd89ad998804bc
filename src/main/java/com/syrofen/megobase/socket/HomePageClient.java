/*
 * Posts home page requests through the Volley queue and answers from Volley's cache when an
 * unexpired entry exists. Communicate serializes the request with nulls kept and stores that JSON
 * in the static message field for error logging. It then builds a JsonObjectRequest whose cache
 * key adds the body to the URL. A fresh cached reply for that key is parsed and delivered at once;
 * otherwise the request is queued. Both listeners report to the single HomePageResponse, using the
 * responseType stored by the latest Communicate call. Asset and file helpers sit beside this path.
 */
package com.syrofen.megobase.socket;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class HomePageClient {

    private HomePageResponse resp;
    private int responseType = 0;
    private WeakReference<Context> weakReference;
    // last serialized request body, logged when a request fails
    public static String message;
    /**
     * The context is held weakly; Communicate uses whatever get() returns at the time of the call.
     */
    public HomePageClient(Context context, HomePageResponse resp) {
        this.weakReference = new WeakReference<Context>(context);
        this.resp = resp;
    }

    public void Communicate(String URL, Object obj, int responseType) {
        System.out.println("<<<checking RestClient.Communicate() " + responseType);
        this.responseType = responseType;
        System.out.println("MeBaseClient.Communicate = "+URL);
        try {
            // getJsonObject runs twice per call, once for this log line and once for the request,
            // and each run rewrites the static message.
            System.out.println("HomePageClient.Communicate this is calle "+getJsonObject(obj).toString());
            RequestQueue volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(weakReference.get());
            // POST, because a body is given.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL, getJsonObject(obj), createResponseListener(), createErrorListener()) {
                @Override
                public String getCacheKey() {
                    // the requests share one URL: the body tells their cached replies apart
                    return super.getCacheKey() + new String(getBody());
                }
            };
            // 20 s timeout, two retries, multiplier 1.0: Volley adds timeout × multiplier on each
            // retry, so attempts wait 20 s, 40 s and 80 s. A dead server can therefore hold the
            // request about 140 s before the error listener runs.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2,
                    1.0f));
            // Volley then stores the reply under the body-aware key, with an expiry taken from the
            // server's cache headers, which getCachedValue checks.
            jsonObjectRequest.setShouldCache(true);
            System.out.println("7869  jsonObjectRequest"+jsonObjectRequest);

            if (isCacheRequestApplicable(responseType)) {
                String data = getCachedValue(volleyRequestQueue, jsonObjectRequest);
                System.out.println("7869 cache status is here " + data + " and " + responseType);
                System.out.println("7869 response obtained id " + data);
                // An entry of zero or one character is treated as missing and goes to the network.
                if (data == null || data.length() <= 1) {
                    volleyRequestQueue.add(jsonObjectRequest);
                } else {
                    // Cached text is parsed back into a JSONObject, so cache hits and network
                    // replies reach the listener as the same type. This callback runs on the
                    // calling thread before Communicate returns.
                    resp.onResponseObtained(new JSONObject(data), responseType,false);
                }
            } else {
                volleyRequestQueue.add(jsonObjectRequest);
                System.out.println("<<<checking RestClient.Communicate() json obtained " + URL + " a,d " + jsonObjectRequest.toString() + " and " + volleyRequestQueue);
            }

        } catch (Exception e) {
            // Any failure here is printed and nothing is reported to resp, including a cached body
            // that fails to parse or a failure while building the request.
            e.printStackTrace();
        }
    }

    private Response.Listener<JSONObject> createResponseListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("<<<checking RestClient .onResponse() " + response.toString());
                resp.onResponseObtained(response, responseType,false);
            }
        };
    }

    private boolean isCacheRequestApplicable(int responseType) {
        // True for every type, so each call checks the cache before the network.
        return true;
    }

    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Logs the most recently serialized request body, kept in the static message,
                // together with the error.
                AuthLogger.log(HomePageClient.message);
                AuthLogger.logException(error);
                AuthLogger.log(HomePageClient.message);
         AuthLogger.logException(error);
                System.out.println("<<<<<Authlogger");
                System.out.println("<<<checking RestClient .onErrorResponse() " + error.toString());
                String message = "";
                // Same mapping as the REST client: timeouts and lost connections become JSON
                // strings with status 0, and other errors pass Volley's message, which may be
                // null.
                if(error.toString().contains("Timeout")){
                    message = "{\"msg\": \"TimeoutError\",\"status\": \"0\"}";

                }else if(error.toString().contains("NoConnectionError")){
                    message = "{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
                }
                else {
                    message = error.getMessage();
                }
                resp.onErrorObtained(message , responseType);
            }
        };
    }

    private JSONObject getJsonObject(Object obj) throws IOException, JSONException {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Keeps null fields in the body as JSON null; for example, an unset page_box_id is sent as
        // page_box_id: null.
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        String data = gson.toJson(obj);
        System.out.println("HomePageClient.getJsonObject this is calle "+obj);
        message = data;
        System.out.println("checkjsonmebase<<<<<<requestvalue<<<<"+data);
        JSONObject retuurn = new JSONObject(data);
        System.out.println("<<<checking getJsonObject " + retuurn );
        return retuurn;
    }

    /**
     * Static asset reader: returns the whole assets/<fileName>.json as UTF-8, or null when opening
     * or reading fails.
     */
    public static String loadJSONFromAsset(Context contxt, String fileName) {
        System.out.println("<<<checking RestClient.loadJSONFromAsset() " + fileName);
        String json = null;
        try {
            InputStream is = contxt.getAssets().open(fileName + ".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
            System.out.println("json retun is here" + json.length());
            return json;
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("json retun is here" + ex);
            return null;
        }

    }

    /**
     * An expired entry counts as missing here, so a stale reply leads to a network request;
     * isExpired compares the entry's ttl with the current time.
     */
    private String getCachedValue(RequestQueue volleyRequestQueue, JsonObjectRequest jsonObjectRequest) {
        Cache cache = volleyRequestQueue.getCache();
        Cache.Entry data = cache.get(jsonObjectRequest.getCacheKey());
        System.out.println("78989 status of cache entry is here " + jsonObjectRequest.getCacheKey());
        System.out.println("78989 status of cache entry is here " + data);
        if (data == null || data.data == null || data.isExpired())
            return null;

        return new String(data.data);
    }
 /**
  * Overwrites file.txt at the root of external storage with the data in the platform charset; the
  * app needs external storage write permission, and failures are only logged.
  */
 public void writeToFile(String data) {
        try
        {
            File myFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/file.txt");

            FileOutputStream fOut = new FileOutputStream(myFile);
            try {
                fOut.write(data.getBytes());
            } finally {
                fOut.close();
            }
        }
        catch (IOException e)
        {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }
}
