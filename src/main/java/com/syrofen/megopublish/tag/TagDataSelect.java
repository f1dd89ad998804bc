/*
 * Builds the request body for one page of items carrying the given tags. Gson writes only the
 * @Expose fields under their serialized names, with action fixed and tokenkey, mewardid and
 * storeid read from MainApplication when the object is created.
 */
package com.syrofen.megopublish.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

import java.util.ArrayList;

/**
 * One page of the items that carry the chosen tags.
 */
public class TagDataSelect {

    @Expose
    @SerializedName("action")
    public String action = "tagdata";

    @Expose
    @SerializedName("tags")
    public ArrayList<String> tags;

    @Expose
    @SerializedName("page")
    public String page;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = MainApplication.getTokenKey();

    @Expose
    @SerializedName("mewardid")
    public String mewardid = MainApplication.getMewardId();

    @Expose
    @SerializedName("storeid")
    public String storeid = MainApplication.getStoreId();

    /**
     * The tags list is kept by reference, not copied, so changes made to it before serialization
     * show up in the request.
     */
    public TagDataSelect(String page, ArrayList<String> tags) {
        this.page = page;
        this.tags = tags;
    }
}
