/*
 * Body for the "search" action. The constructor copies the keyword and six filter strings straight
 * into fields and adds the stored credentials. Several parameters land under JSON names that
 * differ from the parameter names.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetSearchRequest {

    @SerializedName("action")
    @Expose
    public String action = "search";
    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;
    @SerializedName("keyword")
    @Expose
    public String keyword;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("blog_type")
    @Expose
    public String blog_type;
    @SerializedName("category_id")
    @Expose
    public String category_id;
    @SerializedName("tag_id")
    @Expose
    public String tag;
    @SerializedName("tab_id")
    @Expose
    public String tab;
    @SerializedName("category_type")
    @Expose
    public String category_type;

    /**
     * searchType goes to type, blogType to blog_type, categoryType to category_id, tagType to
     * tag_id, tabType to tab_id and formType to category_type. So categoryType fills the id, not
     * category_type, and any null argument stays null.
     */
    public GetSearchRequest(Context context, String keyword, String searchType, String blogType, String categoryType, String tagType, String tabType, String formType){

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
        this.keyword = keyword;
        this.type = searchType;
        this.blog_type = blogType;
        this.category_id = categoryType;
        this.tag = tagType;
        this.tab = tabType;
        this.category_type = formType;
    }
}
