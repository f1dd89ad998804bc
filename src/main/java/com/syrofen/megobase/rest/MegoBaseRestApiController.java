/*
 * Sends a MebasedRequest to the base server and passes the reply back to the caller's
 * MeBaseResponse. The constructor picks the target URL and builds a RestClient that reports to
 * this object. makemebasedRequest hands the request and the response type stored at construction
 * to that client. The client's callbacks come back through onResponseObtained and onErrorObtained,
 * which forward them unchanged to the caller. A helper also reads a named JSON asset into a
 * string.
 */
package com.syrofen.megobase.rest;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.outgoing.MebasedRequest;

import java.io.IOException;
import java.io.InputStream;

public class MegoBaseRestApiController implements MeBaseResponse
{

    private MeBaseResponse meBaseResponse;
    private AuthorisedPreference authorisedPreference;
    private int responseType;
    private Context contxt;
    private boolean isProgressShow = false;
    private RestClient client;


    /**
     * Default endpoint; the constructor replaces it when a base key is stored, and
     * makemebasedRequest sends to whichever value is set.
     */
    private String URL = "http://alphaservices.example/me_base/MeBase/mebase/";
   public static String AUTH_EXTENSION_MEBASE = "me_base/MeBase/mebase/";
    private static  boolean isLive = true;

    public MegoBaseRestApiController(Context context, MeBaseResponse resp, int responsetype, boolean isProgressShow) {
        this.authorisedPreference = new AuthorisedPreference(context);
        meBaseResponse = resp;
        this.responseType = responsetype;
        this.contxt = context;
        this.client = new RestClient(context, this);
     this.isProgressShow = isProgressShow;

        // a stored base key overrides the default server URL
        if(authorisedPreference.getString("megobasekey").length()>2) {
            // The key is used as a prefix and AUTH_EXTENSION_MEBASE is appended as is, so the key
            // must end with its own separator; keys of two characters or fewer keep the default.
            URL = authorisedPreference.getString("megobasekey")+ AUTH_EXTENSION_MEBASE;
        }
    }


    public static final int BASE_MENU = 4;
    private boolean ISCONFIGONLINE=true;


    public void makemebasedRequest(MebasedRequest request){

        System.out.println("MegoBaseRestApiController.makemebasedRequest this is called "+request.tokenkey+" "+request.mewardid+" "+request.action+" "+request.latitude+" "+request.longitude+" "+request.storeid+" "+request.type);
               // The response type given at construction goes with the request and comes back as
               // fetchType in both callbacks, so one listener can tell its requests apart.
               client.Communicate(URL, request, responseType);
           }

    public void onResponseObtained(Object result, int fetchType,boolean inBackground) {

        System.out.println("<<<checking RestApiController.onResponseObtained() " + result.toString());
        meBaseResponse.onResponseObtained(result, fetchType,inBackground);
    }

    @Override
    public void onErrorObtained(String error, int fetchType) {
        meBaseResponse.onErrorObtained(error, fetchType);

    }


    /**
     * Reads assets/<fileName>.json whole as UTF-8 and returns null when the asset can't be opened
     * or read, so callers must check for null.
     */
    public String loadJSONFromAsset(Context contxt,String fileName) {
        String json = null;
        try {
            InputStream is = contxt.getAssets().open(fileName+".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, "UTF-8");
            is.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
