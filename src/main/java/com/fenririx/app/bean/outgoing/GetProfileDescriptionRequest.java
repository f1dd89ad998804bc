/*
 * Body for "getProfileDetails" about one profile. The id comes from the constructor argument, and
 * the credentials load after it. Gson reflection writes the private fields out under their own
 * field names.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetProfileDescriptionRequest {

    private String action = "getProfileDetails";
    private String mewardid;
    private String tokenkey;
    private String profile_id;

    public GetProfileDescriptionRequest(Context context,String profile_id){
        this.profile_id=profile_id;
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }
}
