/*
 * Builds the body of a "searchdata" call from a search string and a friendly key. The member id
 * and token come from stored preferences, and the store id comes from MainApplication.
 */
package com.syrofen.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;

public class SearchDataRequestWeb {
    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;
    @SerializedName("searchdata")
    @Expose
    public String searchdata;
    @SerializedName("action")
    @Expose
    public String action="searchdata";

    @SerializedName("friendlykey")
    @Expose
    public String friendlykey;

    @SerializedName("storeid")
    @Expose
    public String storeid;

    public SearchDataRequestWeb(Context context, String searchdata,String friendlykey)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getString("mewardkey");
        tokenkey = preference.getString("tokenkey");
        this.searchdata = searchdata;
        this.friendlykey=friendlykey;
        // Unlike the credentials above, the store id comes from MainApplication rather than from
        // the stored preferences.
        storeid=MainApplication.getStoreId();
    }
}
