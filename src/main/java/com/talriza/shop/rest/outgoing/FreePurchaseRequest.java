/*
 * Builds the JSON body of a free-purchase request. The action is fixed to freePurchase. The
 * constructor copies the stored meward id and token key from AuthorisedPreference. cubeId stays
 * null until the caller sets it.
 */
package com.talriza.shop.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class FreePurchaseRequest {

    @SerializedName("action")
    @Expose
    public String action = "freePurchase";

    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    @SerializedName("cubeId")
    @Expose
    public String cubeId;

    public FreePurchaseRequest(Context mContext) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
        this.mewardid = authorisedPreference.getMewardId();
        this.tokenkey = authorisedPreference.getTokenKey();
    }
}
