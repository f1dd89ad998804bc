/*
 * Builds the body of a "SearchRoute" call from two place ids and a date. Each new instance reads
 * the member id and token from stored preferences.
 */
package com.syrofen.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SearchDataRequestFlight {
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
    public String action="SearchRoute";

    @SerializedName("from_place_bid")
    @Expose
    public String from_place_bid;
    @SerializedName("to_place_bid")
    @Expose
    public String to_place_bid;
    /**
     * A boxed Long, so the date may be null, and Gson then leaves the key out by default.
     */
    @SerializedName("date")
    @Expose
    public Long date;

    public SearchDataRequestFlight(Context context, String from_place_bid,String to_place_bid,Long date)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        // The preference key read here is "mewardkey", while the JSON key written out is
        // "mewardid".
        mewardid = preference.getString("mewardkey");
        tokenkey = preference.getString("tokenkey");
        this.searchdata = searchdata;
        this.from_place_bid=from_place_bid;
        this.to_place_bid=to_place_bid;
        this.date=date;
    }
}
