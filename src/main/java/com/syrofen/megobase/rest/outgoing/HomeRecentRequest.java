/*
 * Request body for the LPRProducts action, with the reward id and token copied from
 * AuthorisedPreference when the object is built.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class HomeRecentRequest
{@SerializedName("action")
@Expose
public String action = "LPRProducts";
    @SerializedName("mewardid")
    @Expose
    public String mewardid = "";
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey = "";

    /**
     * Fields are filled once, at construction, so a request built before sign-in carries whatever
     * the preferences held at that moment. The log lines only record whether each value is empty,
     * and they throw if either getter returns null.
     */
    public HomeRecentRequest(Context context) {
        AuthorisedPreference pref = new AuthorisedPreference(context);
        mewardid = pref.getMewardId();
        tokenkey = pref.getTokenKey();
        System.out.println("<<<checking fetchConfig MegoBaseController mewardid set: "+!mewardid.isEmpty());
        System.out.println("<<<checking fetchConfig MegoBaseController tokenkey set: "+!tokenkey.isEmpty());
    }
}
