/*
 * Gson request body that asks the server for stored calendar data. action is fixed to
 * "getdataserver", and the constructor fills mewardid and tokenkey from the AuthorisedPreference
 * keys "mewardkey" and "tokenkey".
 */
package com.syrofen.megopublish.calender;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class DataGetRequets {
    @Expose
    @SerializedName("action")
    public String action = "getdataserver";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    public DataGetRequets(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        this.mewardid = authorisedPreference.getString("mewardkey");
        this.tokenkey = authorisedPreference.getString("tokenkey");
    }
}
