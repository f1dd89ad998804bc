/*
 * Gson request body that uploads calendar entries. action is fixed to "senddataserver", and the
 * constructor copies the id and token from the same preference keys that DataGetRequets reads.
 */
package com.syrofen.megopublish.calender;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.view.Details.CustomUserData;

import java.util.ArrayList;

public class DataSendRequets {
    @Expose
    @SerializedName("action")
    public String action = "senddataserver";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    /**
     * The constructor does not set this list, so callers fill it before serializing; otherwise it
     * goes out null.
     */
    @Expose
    @SerializedName("calander_data")
    public ArrayList<CustomUserData> calander_data;


    public DataSendRequets(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        this.mewardid = authorisedPreference.getString("mewardkey");
        this.tokenkey = authorisedPreference.getString("tokenkey");
    }
}
