/*
 * Decides whether the cached base configuration must be refreshed and, if so, requests it from the
 * server. A fetch runs when nothing is stored yet ("na"), when the stored forced-hit flag is
 * "true", or when the stored version key differs from the key in AuthorisedPreference. On success
 * the raw response is stored first and the matching version key second, then the caller's
 * IConfigFetcher is told. On failure the screen is finished, or replaced by the no-internet screen
 * when offline, and the caller is told of the error. When no fetch is needed the callback runs at
 * once with success.
 */
package com.syrofen.megobase.handler;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.rest.outgoing.MebasedRequest;

public class FetchConfiguration {
    /**
     * Set true when a network fetch starts and back to false in the success and error callbacks;
     * it is only written in this file.
     */
    private boolean isProcessing;

    /**
     * Accepted by fetchConfig but not consulted, so INIT and PROCESS take the same path.
     */
    public enum ConfigType{
        INIT,PROCESS
    }
    private static FetchConfiguration ourInstance;

    /**
     * Lazily creates the single shared instance on first call; later calls return that same
     * object.
     */
    public static FetchConfiguration getInstance() {
        if (ourInstance == null)
            ourInstance = new FetchConfiguration();
        return ourInstance;
    }

    private FetchConfiguration() {
    }


    public interface IConfigFetcher{
        void ondone(boolean isSuccess, String message);
    }

    /**
     * The callback may run synchronously on the cache path or later from the request. The context
     * must be an Activity whenever the request can fail, since the error path casts it to
     * Activity.
     */
    public void fetchConfig(ConfigType configType, Context context, IConfigFetcher iConfigFetcher){
        System.out.println("1234567 = "+"MeSharedPrefMegoBase  "+MeSharedPrefMegoBase.getInstance(context).getUserObject1());
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        // Fetch when nothing is cached, a hit is forced, or the version key changed
        if (MeSharedPrefMegoBase.getInstance(context).getUserObject1().equalsIgnoreCase("na") || MeSharedPrefMegoBase.getInstance(context).getCompulsurtHit().equalsIgnoreCase("true")
                || !MeSharedPrefMegoBase.getInstance(context).getObject_versionkey().equals(authorisedPreference.getString("megobaseversionkey"))) {
            System.out.println("FetchConfiguration.fetchConfig 123165156");
            isProcessing = true;
            MegoBaseRestApiController megoBaseRestApiController = new MegoBaseRestApiController(context, new MeBaseResponse() {
                @Override
                public void onResponseObtained(Object object, int apiType, boolean isCache) {
                    Gson gson = new Gson();
                    try {
                        System.out.println("FetchConfiguration.onResponseObtained Fetchconfig response--" + object);
                        System.out.println("FetchConfiguration.onResponseObtained Fetchconfig response--2" + object.toString());
                        // The parsed object is not kept. Parsing first means a malformed or null
                        // response throws before anything is stored, so the old cache and version
                        // key survive and ondone reports "exception".
                        MeBaseConfig meBaseConfig = gson.fromJson(object.toString(), MeBaseConfig.class);
                        MeSharedPrefMegoBase.getInstance(context).setUserObject1(object.toString());
                        // the version is current only once its configuration is stored
                        MeSharedPrefMegoBase.getInstance(context).setObject_versionkey(authorisedPreference.getString("megobaseversionkey"));
                        iConfigFetcher.ondone(true, "success");
                        isProcessing = false;
                    }catch (Exception e){
                        e.printStackTrace();
                        iConfigFetcher.ondone(false, "exception");
                        System.out.println("FetchConfiguration.onResponseObtained Fetchconfig e--" + e.toString());

                    }

                }

                @Override
                public void onErrorObtained(String errormessage, int apicode) {
                    System.out.println("c errormsg----"+errormessage);
                    System.out.println("FetchConfiguration.onErrorObtained responseType----"+apicode);


                    // Online means the server failed, so a toast is shown; offline opens the class
                    // ending in ".NoInternet" instead, and a failure to start it is swallowed.
                    if (Utility.isOnline(context)) {
                        Toast.makeText(context,"Something went Wrong Please retry",Toast.LENGTH_SHORT).show();
                        ((Activity)context).finish();
                    } else {
                        try {
                            MeBaseUtility.startNoInternetActivity(((Activity) context), ".NoInternet");
                            ((Activity)context).finish();
                        } catch (Exception e) {
                        }
                    }
                    iConfigFetcher.ondone(false, errormessage);
                    isProcessing = false;
                }
            }, MegoBaseRestApiController.BASE_MENU, true);
            MebasedRequest mebasedRequest = new MebasedRequest(context);
            megoBaseRestApiController.makemebasedRequest(mebasedRequest);
        }else {
            // Cache is current, so success is reported without any request.
            iConfigFetcher.ondone(true, "success");
        }

    }


}
