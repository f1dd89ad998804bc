/*
 * Body for "getTabs". It holds only the action name plus the id and token read from stored
 * preferences at construction.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetTabRequest {

    public String action = "getTabs";
    public String mewardid;
    public String tokenkey;


    public GetTabRequest(Context context){
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }

}
