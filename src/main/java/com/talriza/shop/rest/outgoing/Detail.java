/*
 * Pairs a thumbnail string with a detail string, which Gson maps to JSON keys of the same names.
 */
package com.talriza.shop.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {

    @SerializedName("thumbnail")
    @Expose
    public String thumbnail;
    @SerializedName("detail")
    @Expose
    public String detail;

}
