/*
 * Request body for the "nextlevel" action. The constructor fills the token key and meward id from
 * AuthorisedPreference, sets fixed box and store ids, and takes page and id from the caller.
 * Action, country and type keep their field defaults.
 */
package com.talriza.shop.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetNextPageDetail_Plan {
    @Expose
    @SerializedName("page")
    public String page;

    public GetNextPageDetail_Plan(String page, Context context, String id) {
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        this.tokenkey=authorisedPreference.getTokenKey();
        this.mewardid=authorisedPreference.getMewardId();
        this.boxID = "AR8NMWSVW";
        this.storeid = "1";
        this.page = page;
        this.id = id;
    }

    @SerializedName("action")
    @Expose
    public String action = "nextlevel";

    @SerializedName("country")
    @Expose
    public String country = "IN";

    @SerializedName("type")
    @Expose
    public String type="category";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("boxid")
    public String boxID;

    @Expose
    @SerializedName("storeid")
    public String storeid;

}
