/*
 * Body for "getProfiles" within one tab. The constructor loads the stored credentials and copies
 * the tab id into tab_id, so no field needs setting afterwards.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetProfileRequest {

    public String action = "getProfiles";
    public String mewardid;
    public String tokenkey;
    public String tab_id;

    public GetProfileRequest(Context context,String tabId){
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
        tab_id = tabId;
    }
}
