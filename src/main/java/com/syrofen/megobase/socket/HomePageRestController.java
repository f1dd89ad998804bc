/*
 * Entry point for home page requests. Each make…Request method passes its request and the response
 * type chosen at construction to a HomePageClient, which sends it to one of two static URLs. The
 * client's callbacks come back through this object, which forwards them to the caller's
 * HomePageResponse and then cancels any progress dialog. The static URLs are set in the
 * constructor only when a megobasekey longer than two characters is stored, and both stay null
 * until one such construction has run. SpotsDialog helpers show and dismiss a loading dialog, and
 * a helper picks a bundled JSON asset by response type.
 */
package com.syrofen.megobase.socket;

import android.app.Activity;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.outgoing.HomeRecentRequest;
import com.syrofen.megobase.rest.outgoing.HomeScreenConfgRequest;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class HomePageRestController implements HomePageResponse {

    public static String AUTH_EXTENSION_MEBASE = "me_base/MeBase/mebase/";
    private HomePageResponse response;
    /**
     * Held weakly so the controller doesn't keep the Activity alive; contxt.get() can become null
     * later, and the dialog helpers check for that.
     */
    private WeakReference<Context> contxt;
    private HomePageClient client;
    private int responseType;
    private boolean isProgressShow;
    private Context context;
    private final boolean ismebasedefaultOnline  = true ;
    private SpotsDialog dialog ;

    /**
     * Defaults to showing the progress dialog.
     */
    public HomePageRestController(Context context, HomePageResponse resp, int responsetype) {
        this(context, resp, responsetype, true);
    }

    public HomePageRestController(Context context, HomePageResponse resp, int responsetype, boolean isProgressShow) {

        this.contxt = new WeakReference<Context>(context);
        this.response = resp;
        this.responseType = responsetype;
        this.isProgressShow = isProgressShow;
        // The client reports to this controller rather than straight to resp, so the dialog can be
        // dismissed after every reply or error.
        this.client = new HomePageClient(contxt.get(), this);

        AuthorisedPreference pref = new AuthorisedPreference(context);
        System.out.println("MegoBaseRestApiController.MegoBaseRestApiController AUTH_UR_MEBASE IN IN check mainnn"+pref.getString("megobasekey"));

        if(pref.getString("megobasekey").length()>2) {
            // Both URLs are rebuilt from the key, so a key K gives K + me_base/MeBase/mebase/ and
            // K + me_base/MeBaseDefaultPages/mebase. Because they are static, they apply to every
            // controller until another construction with a key replaces them.
            AUTH_UR_MEBASE = pref.getString("megobasekey") + AUTH_EXTENSION_MEBASE;
            AUTH_UR_MEBASE_DEFAULT_PAGE = pref.getString("megobasekey") + AUTH_EXTENSION_MEBASE_DEFAULT_PAGE;
            System.out.println("AUTH_UR_Mebase" + AUTH_UR_MEBASE);
            System.out.println("AUTH_UR_Mebase" + AUTH_UR_MEBASE_DEFAULT_PAGE);
        }


    }

    /**
     * The three default page methods send to the same URL with the same response type; only the
     * request contents differ.
     */
    public void makeDefaultPageRequest( HomeScreenConfgRequest request) {
        client.Communicate(AUTH_UR_MEBASE_DEFAULT_PAGE, request, responseType);
    }
    /**
     * Recent items go to the base URL, not to the default page URL.
     */
    public void makeRecentPageRequest( HomeRecentRequest request) {
        client.Communicate(AUTH_UR_MEBASE,request,responseType);
    }

    public void makeDefaultPageRequestMale( HomeScreenConfgRequest request) {
        client.Communicate(AUTH_UR_MEBASE_DEFAULT_PAGE, request, responseType);
    }
    public void makeDefaultPageRequestFemale( HomeScreenConfgRequest request) {
        client.Communicate(AUTH_UR_MEBASE_DEFAULT_PAGE,request,responseType);
    }


    /**
     * Cancels the dialog but keeps the reference, unlike cancelProgressDialog.
     */
    public void HandleProgressCancel() {
        if(isProgressShow) {
            if(dialog != null)
            dialog.cancel();

        }
    }

    public void HandleProgressShow() {
        if(isProgressShow) {
            // When isProgressShow is true the context must be an Activity, or this cast throws
            // ClassCastException. runOnUiThread is used because the dialog must be built and shown
            // on the UI thread.
            Activity activity = (Activity) contxt.get();
            if (activity != null ) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        dialog = startProgressDialog(contxt.get(), "Loading...");
                        dialog.show();
                    }
                });
            }
        }


    }


    public void HandleProgressShowMebase() {
        if(isProgressShow) {
            Activity activity = (Activity) contxt.get();
            if (activity != null ) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        dialog = startProgressDialog(contxt.get(), "Building your app data please wait" );
                        dialog.show();
                    }
                });
            }
        }


    }

    /*start progress dialog*/
    public static SpotsDialog startProgressDialog(Context context, String message)
    {
        // The user can dismiss the dialog with back or by touching outside before the reply
        // arrives; the later cancel then has nothing visible left to close.
        SpotsDialog dialog = new SpotsDialog(context,message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public String loadjsonfromAsset(int responsetype,Object string){
        // Type 2 (MEBASE) maps to base.json, type 7 (MEGOBASE_DEFAULT) to homeconfig.json, and any
        // other type, for example 10, to mebase.json.
        if(responsetype == MEBASE) {
            return loadJSONFromAsset(contxt.get(), "base");
        }else if(responsetype == MEGOBASE_DEFAULT){
            return loadJSONFromAsset(contxt.get(), "homeconfig");
        }
        else{
            return loadJSONFromAsset(contxt.get(), "mebase");
        }
    }

    private String loadJSONFromAsset(Context contxt, String fileName) {
        String json = null;
        try {
            InputStream is = contxt.getAssets().open(fileName+".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    @Override
    public void onResponseObtained(Object result, int fectType,boolean ismebase) {

        System.out.println("<<<checking MegoBaseRestApiController.onResponseObtained() " + result.toString());
        response.onResponseObtained(result, fectType,ismebase);
        // The reply is forwarded first and the dialog is cancelled afterwards; the error path
        // below uses the same order.
        cancelProgressDialog();
    }

    @Override
    public void onErrorObtained(String error, int fectType) {

        response.onErrorObtained(error, fectType);
        System.out.println("<<<checking MegoBaseRestApiController.onErrorObtained() " + response.toString());
        cancelProgressDialog();
    }

    public static String AUTH_EXTENSION_MEBASE_DEFAULT_PAGE = "me_base/MeBaseDefaultPages/mebase";
    public static String AUTH_UR_MEBASE;
    public static String AUTH_UR_MEBASE_DEFAULT_PAGE;

    /**
     * Response type codes, passed in as responsetype and echoed back as fectType, so callers
     * compare replies against these constants.
     */
    public static final int MEBASE = 2;
    public static final int MEGOBASE_DEFAULT = 7;


    /**
     * Does nothing once the context is gone; clearing dialog after cancel turns later calls into
     * no-ops until a new dialog is shown.
     */
    public void cancelProgressDialog() {
        if (contxt.get() != null) {
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
        }
    }


    private void displayError() {
        Utility.display(contxt.get(),"Internet Connection Problem, Please Restart Application");
    }

    public static final int MEGOBASE_DEFAULT_MALE = 8;
    public static final int MEGOBASE_DEFAULT_FEMALE = 9;
    public static final int MEGOBASE_RECENTDEFAULT = 10;
}
