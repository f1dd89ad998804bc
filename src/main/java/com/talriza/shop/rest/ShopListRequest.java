/*
 * Request body for the CMS data call. It holds the fixed action "GetCmsData", the device id, app
 * id and secret key read from string resources, and the screen width and height. Gson writes each
 * field under its SerializedName.
 */
package com.talriza.shop.rest;

import android.content.Context;

import com.talriza.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.mecomapp.MainApplication;

public class ShopListRequest {

    @SerializedName("action")
    @Expose
    public String action="GetCmsData";

    @SerializedName("devid")
    @Expose
    public String devid;

    @Expose
    @SerializedName("appid")
    public String appid;

    @Expose
    @SerializedName("secretkey")
    public String secretkey;

    @SerializedName("width")
    @Expose
    public int width;

    @SerializedName("height")
    @Expose
    public int height;

    public ShopListRequest(Context contxt) {
        this.devid = contxt.getString(R.string.devId);
        this.appid = contxt.getString(R.string.appId);
        this.secretkey = contxt.getString(R.string.appSecret);
        // Width and height are copied from MainApplication's static fields when the request is
        // built, so the request carries whatever those fields hold at that moment.
        this.width = MainApplication.width;
        this.height = MainApplication.height;


    }

}
