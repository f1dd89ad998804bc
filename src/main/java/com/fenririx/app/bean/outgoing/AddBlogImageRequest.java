/*
 * Request body for the "addBlogImage" action. The constructor copies mewardid and tokenkey from
 * stored preferences. The caller must fill blog_id, image and image_id before sending.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class AddBlogImageRequest {

    public String action = "addBlogImage";
    public String mewardid;
    public String tokenkey;
    public String blog_id;
    public String image;
    public String image_id;

    public AddBlogImageRequest(Context context){
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }
}
