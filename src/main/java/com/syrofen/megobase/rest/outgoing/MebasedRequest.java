/*
 * Request body for the getconfig action sent by MegoBaseRestApiController, carrying identity from
 * AuthorisedPreference and location, type and store from MeSharedPrefMegoBase.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;

public class MebasedRequest
{

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey = " ";
    @SerializedName("mewardid")
    @Expose
    public String mewardid = " ";
    @SerializedName("action")
    @Expose
    public String action = "getconfig";
    @SerializedName("latitude")
    @Expose
    public String latitude = " ";
    @SerializedName("longitude")
    @Expose
    public String longitude = " ";
    @SerializedName("type")
    @Expose
    public String type = " ";
    @SerializedName("storeid")
    @Expose
    public String storeid = "NA";

    /**
     * Every field except action is overwritten here, so the initial defaults are never sent. If a
     * getter returns null, RestClient's default Gson drops that field from the body.
     */
    public MebasedRequest(Context context) {
        AuthorisedPreference pref = new AuthorisedPreference(context);
        MeSharedPrefMegoBase prefmebase = MeSharedPrefMegoBase.getInstance(context) ;
        this.mewardid = pref.getMewardId();
        tokenkey = pref.getTokenKey();
        longitude = prefmebase.getlongitude();
        latitude = prefmebase.getlatitude();
        type = prefmebase.getConfigType();
        storeid = prefmebase.getConfigstoreType();
    }

}
