/*
 * Turns a request object into JSON with Gson, wraps it in a Volley JsonObjectRequest, and either
 * answers from Volley's cache or queues the request. Cache entries are keyed by URL plus request
 * body, so different bodies sent to one URL get separate cache entries. Results reach the Response
 * given at construction, either as a cached String, a JSONObject from the network or an error JSON
 * string. The responseType field and the static message field hold state from the latest call, and
 * the listeners read them when a reply arrives.
 */
package socket;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.MegoAuthorizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class PagesRestClient {
    private int responseType = 0;
    /**
     * Static, so all instances share it. It holds the last request body serialized by
     * getJsonObject, and the error listener logs it.
     */
    public static  String message;

    private WeakReference<Context> context;

    private Response resp;

    public PagesRestClient(Context context, Response resp) {
        this.context = new WeakReference<Context>(context);

        this.resp = resp;
    }

    public void Communicate(String url, Object object, int responseType) {
        System.out.println("PagesRestClient.Communicate ");
        // The listeners read this field when the reply arrives, so they report whatever type the
        // latest Communicate call stored.
        this.responseType = responseType;
        try {
            RequestQueue volleyRequestQueue = MegoAuthorizer.getVolleyRequestQueue(context.get());

            // getJsonObject runs here and sets message before the request exists. Because the body
            // is not null, Volley sends this request as a POST.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, getJsonObject(object),
                    createResponseListener(), createErrorListener()) {
                @Override
                public String getCacheKey() {
                    // the requests share one URL: the body tells their cached replies apart
                    return super.getCacheKey() + new String(getBody());
                }
            };

            // Starts with a 20000 ms timeout and allows 2 retries. With multiplier 1.0, each retry
            // adds the current timeout to itself, giving 20000, 40000 and then 80000 ms.
            jsonObjectRequest.setRetryPolicy(new
                    DefaultRetryPolicy(20000, 2, 1.0f));
            // Successful replies are stored under getCacheKey(), which getCachedValue later looks
            // up.
            jsonObjectRequest.setShouldCache(true);
            System.out.println("7869  jsonObjectRequest"+jsonObjectRequest);


            // isCacheRequestApplicable returns true, so the cache is checked every time. A cache
            // hit delivers a String, while the network path delivers a JSONObject, so callers must
            // accept both types.
            if (isCacheRequestApplicable(responseType)) {
                String cachedBody = getCachedValue(volleyRequestQueue, jsonObjectRequest);
                System.out.println("7869 cache status is here " + cachedBody+" and "+ responseType);
                System.out.println("7869 response obtained id " + cachedBody);
                // A missing body, or one with fewer than two characters, counts as a miss and goes
                // to the network.
                if (cachedBody != null && cachedBody.length() > 1) {
                    resp.onResponseObtained(cachedBody, responseType, false);
                } else {

                    volleyRequestQueue.add(jsonObjectRequest);

                }
            } else {
                volleyRequestQueue.add(jsonObjectRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("PagesRestClient.Communicate exception " + e);
            // Any exception during setup, such as a JSONException from getJsonObject, is reported
            // in the same JSON shape the error listener uses: the exception's simple name with
            // status "0".
            resp.onErrorObtained("{\"msg\": \"" + e.getClass().getSimpleName() + "\",\"status\": \"0\"}", responseType);
        }
    }

    private boolean isCacheRequestApplicable(int responseType) {
        return true;
    }

    /**
     * Method to create a reference for volley resposnse listner..
     *
     * @return listener passing the response on to the callback
     */
    private com.android.volley.Response.Listener<JSONObject> createResponseListener() {
        return new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Passes the parsed JSONObject with iscache false.
                resp.onResponseObtained(response, responseType, false);
            }

        };
    }

    /**
     * Method to create a reference for volley error listner..
     *
     * @return listener passing the error message on to the callback
     */
    private com.android.volley.Response.ErrorListener createErrorListener() {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // message holds the most recently serialized request body, which is not
                // necessarily the body of the request that failed.
                AuthLogger.log(message);
                AuthLogger.logException(error);
                AuthLogger.log(message);
                AuthLogger.logException(error);
                System.out.println("<<<<<Authlogger");
                System.out.println("<<<checking RestClient .onErrorResponse() " + error.toString() );

                // The branch is chosen by matching text in toString(), which includes the error's
                // class name. For example, a TimeoutError gives {"msg": "TimeoutError","status":
                // "0"}.
                String s =error.toString();
                String s_value ="";
                // Timeouts and lost connectivity become a JSON string with status "0"; other
                // errors pass getMessage(), or a JSON string naming the error when it is null.
                if(s.contains("Timeout")) {
                     s_value = "{\"msg\": \"TimeoutError\",\"status\": \"0\"}";
                }else if(s.contains("NoConnectionError")) {
                     s_value = "{\"msg\": \"NoConnectionError\",\"status\": \"0\"}";
                }else{
                    s_value = error.getMessage();
                    if (s_value == null) {
                        s_value = "{\"msg\": \"" + error.getClass().getSimpleName() + "\",\"status\": \"0\"}";
                    }
                }
                resp.onErrorObtained(s_value,responseType);
            }
        };
    }

    /**
     * Method to return json object to post data in JSON format...
     *
     * @param object request object to serialize
     * @return the request as a JSON object
     * @throws IOException
     */
    private JSONObject getJsonObject(Object object) throws IOException, JSONException {
        Gson gson = new Gson();
         // The request is serialized once and kept in message for logging. Parsing it back fails
         // with JSONException unless Gson produced a JSON object rather than an array or a
         // primitive.
         message =gson.toJson(object).toString();

        System.out.println("checkjsonmebase<<<<<<requestvalue<<<<"+message);
        JSONObject jsonObject = new JSONObject(message);
        System.out.println("<<<checking getJsonObject " + jsonObject.toString());
        return jsonObject ;
    }


    /**
     * Static copy of the asset loader. It reads key plus ".json" as UTF-8 text and returns null on
     * IOException.
     */
    public static String loadJSONFromAsset(Context conte, String key) {
        System.out.println("<<<checking RestClient.loadJSONFromAsset() " + key );

        String json = null;
        try {

            InputStream is = conte.getAssets().open(key+".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
            System.out.println("json retun is here"+json.length() );

        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("json retun is here"+ex );

            return null;
        }
        return json;

    }

    /**
     * Returns the cached response body for the request, or null if none is cached.
     */
    private String getCachedValue(RequestQueue volleyRequestQueue, JsonObjectRequest jsonObjectRequest) {
        Cache cache = volleyRequestQueue.getCache();
        // The lookup uses the overridden key, URL plus body, which is the same key Volley stores
        // the reply under.
        Cache.Entry entry = cache.get(jsonObjectRequest.getCacheKey());
        System.out.println("78989 status of cache entry is here "+jsonObjectRequest.getCacheKey());

        System.out.println("78989 status of cache entry is here "+entry);
        if (entry != null) {
            if (entry.data != null) {
                // The cached bytes are decoded with the platform default charset.
                return new String(entry.data);
            } else
                return null;

        } else {
            return null;
        }


    }
    public void writeToFile( String value) {
        try {
            // Overwrites file.txt in the external storage root. An IOException is only logged.
            OutputStream fOut = new FileOutputStream(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/file.txt") );
            try {
                fOut.write(value.getBytes());

            }   finally {
                fOut.close();
            }
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }
}
