/*
 * Body shared by blog creation and blog editing. A constructor flag picks the action name, and
 * stored preferences supply mewardid and tokenkey. The caller then sets the content, category,
 * tags, images and custom fields.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class AddBlogRequest {

    /**
     * The constructor overwrites this in every case, so the initial value never reaches the
     * output.
     */
    public String action = "addBlog";
    @SerializedName("mewardid")
    @Expose
    public String mewardid = "";
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey = "";
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("subtitle")
    @Expose
    public String subtitle;
    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("tags")
    @Expose
    public String tags;
    @SerializedName("image")
    @Expose
    public ArrayList<String> image;
    /**
     * Each entry pairs one custom field id with its image, video or text value.
     */
    @SerializedName("custom_field")
    @Expose
    public ArrayList<BlogCustomUploads> customFields;
    @SerializedName("blog_id")
    @Expose
    public String blogId;


    public AddBlogRequest(Context context, boolean isAddIntent){

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
        // Passing true sends "addBlog" and passing false sends "editBlog", so one payload shape
        // serves both screens.
        if(isAddIntent){
            action = "addBlog";
        }
        else{
            action = "editBlog";
        }
    }
}
