/*
 * Fires three home-screen configuration requests (default, male and female) and caches each JSON
 * reply in MeSharedPrefMegoBase, where readers such as HomePinterestFragment pick up the default
 * one. intializeHomePage stores the listener first and then issues the requests in turn. Each
 * request gets its own HomePageRestController tagged with a request code, and the replies come
 * back through the HomePageResponse callbacks. onResponseObtained routes each reply by that code
 * into a separate preference slot. Only the default reply and the failure paths talk to the
 * IHomeIntializer listener, and unregister detaches it.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.outgoing.HomeScreenConfgRequest;
import com.syrofen.megobase.socket.HomePageResponse;
import com.syrofen.megobase.socket.HomePageRestController;

import java.lang.ref.WeakReference;

public class HomePageIntializer implements HomePageResponse {
    /**
     * Held weakly so this initializer does not keep the Context alive; every request re-reads it
     * through ctx.get().
     */
    private final WeakReference<Context> ctx;

    private IHomeIntializer iHomeIntializer;
    /**
     * Static, so it is shared by all instances and holds whichever store id the most recent
     * intializeHomePage call passed.
     */
    private static String storeID;
    private final MeSharedPrefMegoBase meSharedPrefMegoBase;

    public HomePageIntializer(Context context) {
        System.out.println("HomePageIntializer.HomePageIntializer Const ");
        ctx = new WeakReference<Context>(context);
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(context);
    }

    public void intializeHomePage(IHomeIntializer iHomeIntializer, String StoreId) {
        System.out.println("Home HomePageIntializer.intializeHomePage StoreId  " + StoreId);
        // Must be set before the requests go out, because each request's no-network branch calls
        // onFailure on this field straight away.
        this.iHomeIntializer = iHomeIntializer;
        storeID = StoreId;
        // The three requests each check the network on their own, so while offline onFailure can
        // fire once per request, up to three times.
        makeDefaultPageRequest(StoreId);
        makeDefaultPageRequestMale(storeID);
        makeDefaultPageRequestFemale(storeID);

    }

    public void unregister() {
        this.iHomeIntializer = null;
    }

    @Override
    public void onResponseObtained(Object object, int requestCode, boolean isFail) {
        System.out.println("Home HomePageIntializer.onResponseObtained response--" + object + "--" + requestCode);
        Gson gson;
        gson = new Gson();
        try {
            // The request code given to each HomePageRestController decides which preference slot
            // the reply is written to.
            if (requestCode == HomePageRestController.MEGOBASE_DEFAULT) {
                if (iHomeIntializer != null) {
                    // onDone is called before the string is saved, so a listener that reads
                    // getHomePageRequest synchronously inside onDone still sees the previous
                    // value.
                    iHomeIntializer.onDone();
                    meSharedPrefMegoBase.setHomePageRequest(object.toString());
                }
            } else if (requestCode == HomePageRestController.MEGOBASE_DEFAULT_MALE) {
                // Male and female replies are cached even when no listener is registered, and they
                // signal nothing to it.
                meSharedPrefMegoBase.setHomePageRequestMale(object.toString());
            } else if (requestCode == HomePageRestController.MEGOBASE_DEFAULT_FEMALE) {
                meSharedPrefMegoBase.setHomePageRequestFemale(object.toString());
            }
        } catch (Exception e) {
            System.out.println("Home GoogleFragment.onResponseObtained Exception " + e);
            this.iHomeIntializer.onFailure();
        }
    }

    @Override
    public void onErrorObtained(String object, int requestCode) {
        System.out.println("Home HomePageIntializer.onErrorObtained");
        if (this.iHomeIntializer != null) {
            this.iHomeIntializer.onFailure();
        }
    }


    /**
     * Callback for the caller: onDone follows a successful default reply, and onFailure follows no
     * network, an error reply or an exception while storing.
     */
    public interface IHomeIntializer {
        void onDone();

        void onFailure();
    }

    //request for HomePage Configration
    private void makeDefaultPageRequest(String storeId) {
        System.out.println("HomePageIntializer.makeDefaultPageRequest " + storeId);
        if (Utility.isNetworkAvailable(ctx.get())) {
            HomeScreenConfgRequest homeScreenConfgRequest = new HomeScreenConfgRequest(ctx.get());
            // storeid is set only for a non-null id that is not "NA" and not a single space,
            // compared case-insensitively; "na" is skipped, while "" is assigned.
            if (storeId != null && !storeId.equalsIgnoreCase("NA") && !storeId.equalsIgnoreCase(" ")) {
                homeScreenConfgRequest.storeid = storeId;
            }
            // The controller is created per request and calls back into this object with
            // MEGOBASE_DEFAULT as the request code.
            HomePageRestController homePageRestController = new HomePageRestController(ctx.get(), this, HomePageRestController.MEGOBASE_DEFAULT, true);
            System.out.println("HomePageIntializer.makeDefaultPageRequest tt " + homeScreenConfgRequest.toString());
            homePageRestController.makeDefaultPageRequest(homeScreenConfgRequest);
        } else {
            this.iHomeIntializer.onFailure();
        }
    }

    //request for the male HomePage Configration
    private void makeDefaultPageRequestMale(String storeId) {
        System.out.println("HomePageIntializer.makeDefaultPageRequestMale " + storeId);
        if (Utility.isNetworkAvailable(ctx.get())) {
            HomeScreenConfgRequest homeScreenConfgRequest = new HomeScreenConfgRequest(ctx.get());
            if (storeId != null && !storeId.equalsIgnoreCase("NA") && !storeId.equalsIgnoreCase(" ")) {
                homeScreenConfgRequest.storeid = storeId;
            }
            // A fixed page_box_id separates this request from the default one, which leaves the
            // field unset.
            homeScreenConfgRequest.page_box_id = "IW9LC8FWR";
            HomePageRestController homePageRestController = new HomePageRestController(ctx.get(), this, HomePageRestController.MEGOBASE_DEFAULT_MALE, true);
            homePageRestController.makeDefaultPageRequestMale(homeScreenConfgRequest);
        } else {
            this.iHomeIntializer.onFailure();
        }
    }

    //request for the female HomePage Configration
    private void makeDefaultPageRequestFemale(String storeId) {
        System.out.println("HomePageIntializer.makeDefaultPageRequestFemale " + storeId);
        if (Utility.isNetworkAvailable(ctx.get())) {
            HomeScreenConfgRequest homeScreenConfgRequest = new HomeScreenConfgRequest(ctx.get());
            if (storeId != null && !storeId.equalsIgnoreCase("NA") && !storeId.equalsIgnoreCase(" ")) {
                homeScreenConfgRequest.storeid = storeId;
            }
            // Same as the male request, but with its own fixed page_box_id and the FEMALE request
            // code.
            homeScreenConfgRequest.page_box_id = "HA2XCHICZ";
            HomePageRestController homePageRestController = new HomePageRestController(ctx.get(), this, HomePageRestController.MEGOBASE_DEFAULT_FEMALE, true);
            homePageRestController.makeDefaultPageRequestFemale(homeScreenConfgRequest);
        } else {
            this.iHomeIntializer.onFailure();
        }
    }
}
