/*
 * Body for "getCategories", filtered by tab id and category type. All fields are private and have
 * no getters, so only Gson reflection reads them, when the object is serialized.
 */
package com.fenririx.app.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetCategoryRequest {

    private String action = "getCategories";
    @SerializedName("type")
    private String type;
    @SerializedName("tab_id")
    private String tab_id;
    private String mewardid;
    private String tokenkey;


    /**
     * Watch the argument order: tabsId goes to tab_id and categoryType goes to type.
     */
    public GetCategoryRequest(Context context,String tabsId,String categoryType){

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        this.tab_id = tabsId;
        this.type=categoryType;
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }
}
