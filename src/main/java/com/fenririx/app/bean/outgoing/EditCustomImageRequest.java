/*
 * Request body for "editCustomImage", the same as the add-custom-image body plus a type field. The
 * constructor loads the stored credentials and leaves the other fields null for the caller to
 * fill.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class EditCustomImageRequest {

    public String action = "editCustomImage";
    public String mewardid;
    public String tokenkey;
    public String blog_id;
    public String image;
    public String customfieldid;
    public String type;

    public EditCustomImageRequest(Context context){
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }
}
