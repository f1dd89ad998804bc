/*
 * Response shape for a plan page. Gson maps each JSON key named in SerializedName onto a field,
 * reading the "data" array into mecomItems and "custom_field" into is_customeenable. Keys absent
 * from the JSON leave their fields null.
 */
package com.talriza.shop.rest.incoming;

import com.talriza.shop.rest.outgoing.MecomMainView_Plan;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;

public class RootDetail_Plan {

    @Expose
    @SerializedName("version")
    public String version;

    @Expose
    @SerializedName("data")
    public Collection<MecomMainView_Plan> mecomItems;

    @Expose
    @SerializedName("msg")
    public String msg;

    @Expose
    @SerializedName("custom_field")
    public String is_customeenable;

    @Expose
    @SerializedName("product_view")
    public String product_view;

    @Expose
    @SerializedName("show_image")
    public String show_image;
    @Expose
    @SerializedName("pagetitle")
    public String pagetitle;

}
