/*
 * Query body for the "getBlogs" listing. Each filter (type, category, tag, profile, page and blog
 * id) is passed to the constructor as a string and copied unchanged, alongside the stored
 * credentials.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetBlogsRequest {

    @SerializedName("action")
    @Expose
    public String action = "getBlogs";
    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("category_id")
    @Expose
    public String categoryId;
    /**
     * This is written under "tag_id" even though the field is named tag.
     */
    @SerializedName("tag_id")
    @Expose
    public String tag;
    @SerializedName("profile_id")
    @Expose
    public String profileId;
    @SerializedName("page")
    @Expose
    public String page;
    @SerializedName("blog_id")
    @Expose
    public String blogId;

    /**
     * Arguments map in order to type, categoryId, tag, profileId, page and blogId, and a null
     * argument leaves that filter null. Page is a string, so the second page is passed as "2".
     */
    public GetBlogsRequest(Context context,String blogType,String categoryType,String tagId,String profileId,String page,String blogId){

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        this.type=blogType;
        this.categoryId=categoryType;
        this.tag=tagId;
        this.profileId=profileId;
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
        this.page = page;
        this.blogId = blogId;
    }

}
