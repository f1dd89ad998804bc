/*
 * Sends one request object as JSON through a Volley queue obtained from MegoAuthorizer and reports
 * the reply or failure to a BlogIResponse callback, tagged with the caller's response type.
 * Communicate serializes the object with Gson, builds a JsonObjectRequest and queues it. Volley
 * then calls one of the two listeners, which pass on either the JSON object or an empty error
 * string. A cache-read branch exists, but isCacheRequestApplicable turns it off for every type. A
 * static helper also reads bundled JSON files from assets.
 */
package com.fenririx.app.blogsocket;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.syrofen.megoauth.MegoAuthorizer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogRestClient
{
    /**
     * Held weakly so a pending request does not keep an Activity alive; get() returns null once
     * the context is collected.
     */
    public WeakReference<Context> weakReference;
    public BlogIResponse resp;
    /**
     * Overwritten by each Communicate and read by the listeners only when a reply arrives. A
     * second call on the same client before the first reply therefore changes the type reported
     * for both.
     */
    public int responseType = 0;
    private Object object;

    public BlogRestClient(Context context, BlogIResponse blogIResponse)
    {
        weakReference = new WeakReference<Context>(context);
        this.resp = blogIResponse;

    }

    public void Communicate(String url, Object object, int responseType)
    {
        System.out.println("7869 response obtained id " + responseType);
        this.object = object;
        this.responseType = responseType;
        try
        {
            RequestQueue requestQueue = MegoAuthorizer.getVolleyRequestQueue("megoblogkey", weakReference.get());
            // A non-null body makes Volley send this as POST; if serialization failed, the body is
            // null.
            JsonObjectRequest stringRequest = new JsonObjectRequest(url, getJsonObject(object), createResponseListener(), createErrorListener());
            // Every blog request posts to the same URL: Volley's cache would take them for one request.
            stringRequest.setShouldCache(false);
            if (isCacheRequestApplicable(responseType))
            {
                String result = getCachedValue(requestQueue, stringRequest);
                System.out.println("65656 cache status is here " + result + " and " + responseType);
                System.out.println("7869 response obtained id " + result);
                // A cached body of one character or less counts as absent, and the request goes to
                // the network.
                if (result != null && result.length() > 1)
                {
                    resp.onResponseObtained(result, responseType, false);
                } else
                    requestQueue.add(stringRequest);
            } else {
                requestQueue.add(stringRequest);
                System.out.println("json obtained is here " + url + " a,d " + stringRequest + " and ");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            resp.onErrorObtained("", responseType);
        }
    }

    public boolean isCacheRequestApplicable(int responseType)
    {
        // Returns false for every type, so Communicate always queues a network request.
        return false;
    }


    private Response.Listener<JSONObject> createResponseListener()
    {
        return new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                System.out.println("7869 response obtained id " + response);
                resp.onResponseObtained(response, responseType, false);
            }
        };
    }

    private Response.ErrorListener createErrorListener()
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // The VolleyError itself is not passed on; callers get only an empty string and
                // the type.
                String data = "";

                System.out.println("response is here " + error);
                resp.onErrorObtained(data, responseType);


            }
        };
    }

    public JSONObject getJsonObject(Object response)
    {

        // Gson leaves out null fields by default, so a request with a="x" and b=null becomes
        // {"a":"x"}; a JSONException leaves the result null.
        Gson gson = new Gson();
        String response1 = gson.toJson(response);
        JSONObject object = null;
        try
        {
            object = new JSONObject(response1);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        System.out.println("json obtaine d is here " + response1);

        return object;
    }


    /**
     * Reads assets/<name>.json (tab gives tab.json) in one read sized by available() and decodes
     * it as UTF-8; any IOException returns null.
     */
    public static String loadJSONFromAsset(Context context, String jsonFileName) {
        System.out.println("45845 json retun is here" + jsonFileName);
        String json = null;
        try {
            System.out.println("json retun is here" + jsonFileName);
            InputStream is = context.getAssets().open(jsonFileName + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            System.out.println("json retun is here" + json.length());
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            System.out.println("json retun is here" + ex);
            return null;
        }
        return json;
    }


    public String getCachedValue(RequestQueue requestQueue, JsonObjectRequest stringRequest)
    {
        Cache cache = requestQueue.getCache();

        // Looks the request up by its cache key; stored bytes are decoded with the platform
        // default charset, and null means there is no entry.
        Cache.Entry entry = cache.get(stringRequest.getCacheKey());
        System.out.println("78989 status of cache entry is here " + stringRequest.getCacheKey());
        if (entry != null && entry.data != null)
        {
            String data = new String(entry.data);
            return data;
        }
        return null;
    }


}
