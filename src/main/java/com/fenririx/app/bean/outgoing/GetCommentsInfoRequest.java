/*
 * Body for the "getComments" action. The constructor fills the credentials. profile_id starts as
 * an empty string and keeps that value unless the caller assigns one, so the key is written even
 * when unset.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetCommentsInfoRequest {

    public String action = "getComments";
    @SerializedName("mewardid")
    @Expose
    public String mewardid = "";
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey = "";
    @SerializedName("profile_id")
    @Expose
    public String profile_id = "";

    public GetCommentsInfoRequest(Context context){

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }

}
