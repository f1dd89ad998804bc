/*
 * Fills its fields from MainApplication's static getters when the request is built, so it carries
 * the token, member id and store id current at that moment; @Expose and @SerializedName fix the
 * JSON keys.
 */
package com.syrofen.megopublish.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

/**
 * The tags that the catalogue's items carry.
 */
public class GetTagReq {

    @Expose
    @SerializedName("action")
    public String action = "gettag";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = MainApplication.getTokenKey();

    @Expose
    @SerializedName("mewardid")
    public String mewardid = MainApplication.getMewardId();

    @Expose
    @SerializedName("storeid")
    public String storeid = MainApplication.getStoreId();
}
