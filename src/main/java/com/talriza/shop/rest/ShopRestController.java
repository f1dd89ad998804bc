/*
 * Front end for the shop's network calls. Each request method can first show a loading dialog,
 * then hands its payload to a CharterClient aimed at a fixed endpoint, or, when isLive is false,
 * answers at once from the bundled services.json asset. The controller registers itself as the
 * client's listener, so every result passes through onResponseObtained or onErrorObtained. Those
 * forward the result to the caller's ShopRestResponse and then close the dialog. The responseType
 * given to the constructor tags every request this controller sends.
 */
package com.talriza.shop.rest;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talriza.rateus.RatingReviewRequest;
import com.talriza.shop.rest.incoming.GetNextPageDetail_Plan;
import com.talriza.shop.rest.outgoing.FreePurchaseRequest;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;

public class ShopRestController implements ShopRestResponse {

    private CharterClient client;
    private ShopRestResponse charterRestResponse;
    private int responseType;
    private boolean isLive = true;
    private Context contxt;
    private String URL = "https://hostlookup.shopvendor.example/host_manager/HostName/GetHostName";
    private String URL_12= "https://secureservice.shopbackend.example/me_base/MeBase/mebase";
    private boolean isProgressShow = false;
    private String URL1 = "http://services.shopvendor.example/me_base/Routes/mebase/";
    private SpotsDialog spotsDialog;
    private boolean ISCONFIGONLINE = true;
    private String HELPER_EXTENSION = "https://secureservice.shopbackend.example/mego_helper/MegoHelper/megohelper/";


    public ShopRestController(Context context, ShopRestResponse charterRestResponse, int responseType, boolean isProgressShow) {
        this.charterRestResponse = charterRestResponse;
        this.responseType = responseType;
        contxt = context;
        // Passing this instead of the caller's listener lets the controller close the dialog after
        // forwarding each result.
        client = new CharterClient(context, this);
        this.isProgressShow = isProgressShow;
    }

    /**
     * Reports online when an active network exists and is connected or still connecting; a null
     * active network counts as offline.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Unlike the other request methods, this one shows no loading dialog and has no offline
     * branch.
     */
    public void hitRatingRequest(RatingReviewRequest ratingReviewRequest) {
        System.out.println("ShopRestController.hitRatingRequest "+ratingReviewRequest);
        client.Communicate(HELPER_EXTENSION,ratingReviewRequest, responseType);
    }

    public static final int SHOP_ITEM = 3;
    public static final int FREE_HIT = 4;

    /**
     * Posts to the host lookup URL. In the offline branch the asset contents are reported with
     * CITY_LIST and local set to true, not with this controller's responseType.
     */
    public void getShopItem(ShopListRequest shopListRequest) {
        HandleProgressShow();
        if(isLive)
        client.Communicate(URL, shopListRequest, responseType);
        else
        charterRestResponse.onResponseObtained(loadJSONFromAsset(contxt, "services"), CITY_LIST, true);
    }


    /**
     * Plan pages and free purchases both post to URL_12; only the payload class differs.
     */
    public void getPlanItem(GetNextPageDetail_Plan getShopItem) {
        HandleProgressShow();
        if(isLive)
        client.Communicate(URL_12, getShopItem, responseType);
        else
        charterRestResponse.onResponseObtained(loadJSONFromAsset(contxt, "services"), CITY_LIST, true);
    }

    /**
     * Callers can compare the responseType in callbacks against these values; inside this class
     * only CITY_LIST is used, by the offline branches.
     */
    public static final int CITY_LIST = 1;
    public static final int PLAN_ITEM = 2;

    public void makeFreePurchaseRequest(FreePurchaseRequest getShopItem) {
        HandleProgressShow();
        if(isLive)
        client.Communicate(URL_12, getShopItem, responseType);
        else
        charterRestResponse.onResponseObtained(loadJSONFromAsset(contxt, "services"), CITY_LIST, true);
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean local) {
        // The caller is notified before the dialog is cancelled, so its handler runs while the
        // dialog is still on screen.
        charterRestResponse.onResponseObtained(response, responseType, local);
        cancelProgressDialogSpot();
    }

    @Override
    public void onErrorObtained(String error, int responseType) {
        charterRestResponse.onErrorObtained(error, responseType);
        cancelProgressDialogSpot();
    }

    /**
     * Opens "<json>.json" from assets, reads as many bytes as available() reports in a single
     * read, and decodes them as UTF-8. For example, passing "services" reads services.json. On an
     * IOException it prints the trace and returns null.
     */
    public static String loadJSONFromAsset(Context cntxt, String json) {
        String json_file = null;
        try {
            InputStream is = cntxt.getAssets().open(json + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json_file = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json_file;
    }

    public void HandleProgressShow() {
        if (isProgressShow) {
            // The cast requires contxt to be an Activity whenever isProgressShow is true, or it
            // throws ClassCastException. The dialog is built and shown through runOnUiThread, so
            // request methods can be called off the UI thread.
            Activity activity = (Activity) contxt;
            if (activity != null) {
                ((Activity) contxt).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startProgressDialog(contxt, "Loading...").show();
                    }
                });
            }

        }

    }

    private SpotsDialog startProgressDialog(Context cntxt, String msg) {

        // Each call replaces spotsDialog, so only the most recent dialog can be closed by
        // cancelProgressDialogSpot.
        spotsDialog = new SpotsDialog(cntxt, msg);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;
    }

    private void cancelProgressDialogSpot() {
        try {
            // Cancels the dialog only if it is showing, then clears the field; any exception
            // thrown here is swallowed.
            if (contxt != null && spotsDialog != null && spotsDialog.isShowing()) {
                spotsDialog.cancel();
                spotsDialog = null;
            }
        } catch (Exception e) {
        }
    }


}
