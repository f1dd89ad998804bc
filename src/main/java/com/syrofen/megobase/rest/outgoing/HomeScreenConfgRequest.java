/*
 * Request body for the GetDefaultPagesConfig action, with the reward id and token from
 * AuthorisedPreference and a store id that defaults to NA.
 */
package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class HomeScreenConfgRequest {
    public String action = "GetDefaultPagesConfig";
    public String mewardid = "";
    public String tokenkey = "";
    public String storeid = "NA";
    /**
     * Stays null unless the caller sets it; HomePageClient serializes nulls, so it is sent as a
     * JSON null.
     */
    public String page_box_id ;

    public HomeScreenConfgRequest(Context context) {
        AuthorisedPreference pref = new AuthorisedPreference(context);
        mewardid = pref.getMewardId();
        tokenkey = pref.getTokenKey();


    }

}
