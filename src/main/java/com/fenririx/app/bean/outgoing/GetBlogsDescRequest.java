/*
 * Builds the "getBlogDetails" request for one blog. The id passed in goes to blog_id. The stored
 * credentials replace the empty-string defaults of mewardid and tokenkey.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetBlogsDescRequest {

    @SerializedName("action")
    @Expose
    public String action = "getBlogDetails";
    @SerializedName("mewardid")
    @Expose
    public String mewardid = "";
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey = "";
    @SerializedName("blog_id")
    @Expose
    public String blog_id;


    /**
     * Everything the request needs is set here, so callers need not touch any field after
     * construction.
     */
    public GetBlogsDescRequest(Context context,String blogId){
        this.blog_id=blogId;
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();

    }

}
