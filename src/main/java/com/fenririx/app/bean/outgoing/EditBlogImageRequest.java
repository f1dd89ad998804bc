/*
 * Request body for "editBlogImage", the same as the add-image body plus a type field. The
 * constructor loads the stored credentials and leaves blog_id, image, image_id and type null for
 * the caller to fill.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class EditBlogImageRequest {

    public String action = "editBlogImage";
    public String mewardid;
    public String tokenkey;
    public String blog_id;
    public String image;
    public String image_id;
    public String type;

    public EditBlogImageRequest(Context context){
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }
}
