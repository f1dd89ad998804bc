/*
 * Sends page requests through PagesRestClient and shows a SpotsDialog spinner while each one is in
 * flight. Replies and errors from the client come back through this class's Response methods,
 * which pass them to the caller's Response and then cancel the spinner. The constructor reads a
 * stored base address from AuthorisedPreference and rewrites the static endpoint fields, so every
 * controller and every reader of those fields sees the change. The asset loader is separate from
 * this request path.
 */
package socket;

import android.app.Activity;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import rest.outgoing.PagesRequest;

public class PagesRestApiController implements Response {
    public static final int CHANGE_IP = 11;
    public static final int LOCATE_STORE_REQUEST = 20;
    public static final boolean ismebasePages = true;

    /**
     * Assigned only in the constructor, and only when the stored base value is longer than two
     * characters; makePagesRequest sends every request to this field.
     */
    public static String AUTH_UR_MEBASE;
    public static String AUTH_UR_MEBASE_DEFAULT_PAGE ;

    public static String AUTH_EXTENSION_MEBASE ="me_base/MeBase/mebase/";
    public static String AUTH_EXTENSION_MEBASE_DEFAULT_PAGE ="me_base/MeBaseDefaultPages/mebase";

    public static String URL_DEFAULTPAGE ="http://devservices.example/"+AUTH_EXTENSION_MEBASE_DEFAULT_PAGE;

    public static String PAGES_URL = "https://secureservice.example/"+AUTH_EXTENSION_MEBASE;
    public static final int PAGES_RESPONSE_TYPE = 8;
    private Response response;

    private SpotsDialog dialog;

    private int responseType;

    private boolean isProgressShow;

    private WeakReference<Context> contxt;

    private PagesRestClient client;

    private boolean isPagesOnline =true;

    private Context context;



    /**
     * Shows the progress dialog by default.
     */
    public PagesRestApiController(Context context, Response response, int responseType) {
        this(context, response, responseType, true);
    }

    public PagesRestApiController(Context context, Response response, int responseType, boolean isProgressShow) {
        // The context is held weakly so that the controller does not keep an Activity alive. The
        // client gets this controller as its callback, so its results pass through the methods
        // below before reaching the caller.
        contxt = new WeakReference<Context>(context);
        this.response = response;
        this.responseType = responseType;
        this.isProgressShow = isProgressShow;
        client = new PagesRestClient(contxt.get(), this);

        AuthorisedPreference prefs11 = new AuthorisedPreference(context);
        System.out.println("PagesRestApiController.PagesRestApiController AUTH_UR_MEBASE IN IN check mainnn"+prefs11.getString("megobasekey"));
        // a stored base URL overrides the default endpoints
        if(prefs11.getString("megobasekey").length()>2){

            // These are static fields, so one constructor call changes them for the whole process.
            // For example, a stored base B gives B + "me_base/MeBase/mebase/" here. A stored value
            // of two characters or fewer leaves the earlier values in place.
            AUTH_UR_MEBASE =prefs11.getString("megobasekey")+ AUTH_EXTENSION_MEBASE;
            AUTH_UR_MEBASE_DEFAULT_PAGE =prefs11.getString("megobasekey")+ AUTH_EXTENSION_MEBASE_DEFAULT_PAGE;

            PAGES_URL=prefs11.getString("megobasekey")+ AUTH_EXTENSION_MEBASE;

            System.out.println("AUTH_UR_Mebase"+AUTH_UR_MEBASE);
            System.out.println("AUTH_UR_Mebase"+AUTH_UR_MEBASE_DEFAULT_PAGE);
        }




    }


    public String loadjsonfromAsset(int type, Object object){
            return null;

    }





    public void makePagesRequest(PagesRequest request) {

        if(isPagesOnline ) {
            HandleProgressShow();
            // The responseType given to the constructor travels with the request and is handed
            // back to the caller with the reply.
            client.Communicate(AUTH_UR_MEBASE, request, responseType);
        }else{
            cancelProgressDialog();
        }

    }

    /**
     * Cancels only when progress display is enabled, and keeps the dialog field set;
     * cancelProgressDialog also clears the field.
     */
    public void HandleProgressCancel() {
        if (isProgressShow) {
            if (dialog != null)
                dialog.cancel();
        }
    }
    public void setAllOnline(){
    }
    public void HandleProgressShow() {
        if (isProgressShow) {
            // When progress is shown, the context must be an Activity or this cast throws.
            Activity activity = (Activity) contxt.get();
            if(activity!=null){
                // The dialog is created and shown on the UI thread. The dialog field is assigned
                // inside the Runnable, so it is set only after that thread runs it.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        dialog = startProgressDialog(contxt.get(), "Loading...");
                        dialog.show();
                    }
                });
            }
        }
    }


    /**
     * Same as HandleProgressShow but with a longer message.
     */
    public void HandleProgressShowMebase() {
        if (isProgressShow) {
            Activity activity = (Activity) contxt.get();
            if(activity!=null){
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        dialog = startProgressDialog(contxt.get(), "Building your app data please wait");
                        dialog.show();
                    }
                });
            }
        }
    }
    /**
     * Method to start showing progress dialog on Screen..
     *
     * @return a cancelable progress dialog with the given message
     */
    public static SpotsDialog startProgressDialog(Context context, String message) {
        // The dialog can be dismissed by the back key or by a touch outside it, so the user can
        // hide it before the reply arrives.
        SpotsDialog spotDialog = new SpotsDialog(context, message);

        spotDialog.setCancelable(true);
        spotDialog.setCanceledOnTouchOutside(true);
        return spotDialog;
    }

    private void displayError() {
    }


    private String loadJSONFromAsset(Context conte, String key) {
        String json = null;
        try {

            // Reads the asset named key plus ".json" as UTF-8 text and returns null when an
            // IOException occurs.
            InputStream is = conte.getAssets().open(key+".json");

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
    public void onResponseObtained(Object object, int responseType, boolean iscache) {
        System.out.println("<<<checking PagesRestApiController.onResponseObtained() " +object.toString()  );

        // The caller is notified before the spinner is cancelled.
        response.onResponseObtained(object, responseType, iscache);
        cancelProgressDialog();

    }

    @Override
    public void onErrorObtained(String obj, int responseType) {
        response.onErrorObtained(obj, responseType);
        System.out.println("<<<checking PagesRestApiController.onErrorObtained() " +response.toString()  );

        cancelProgressDialog();
    }

    public void cancelProgressDialog() {
        // Does nothing once the context has been collected. Clearing the field makes repeated
        // calls no-ops.
        if (contxt.get() != null) {
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
        }
    }
}
