/*
 * Body for "getTags". It holds only the action name plus the stored id and token, both set in the
 * constructor.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetTagsRequest {

    public String action = "getTags";
    public String mewardid;
    public String tokenkey;

    public GetTagsRequest(Context context){
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }

}
