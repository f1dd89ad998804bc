/*
 * Request body for the "addCustomImage" action. The constructor takes mewardid and tokenkey from
 * stored preferences, and the caller must then set blog_id, image and customfieldid.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class AddCustomImageRequest {

    public String action = "addCustomImage";
    public String mewardid;
    public String tokenkey;
    public String blog_id;
    public String image;
    public String customfieldid;

    public AddCustomImageRequest(Context context){
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }
}
