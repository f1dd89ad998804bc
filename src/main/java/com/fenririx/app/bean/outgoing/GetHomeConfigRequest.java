/*
 * Body for the "getHomeconfig" action. It carries nothing beyond the action name and the id and
 * token read from stored preferences at construction.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetHomeConfigRequest {

    @SerializedName("action")
    @Expose
    public String action = "getHomeconfig";
    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    public GetHomeConfigRequest(Context context){
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }

}
