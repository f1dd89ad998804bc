/*
 * Wraps SendEmptyLegData under a top-level screens key for Gson.
 */
package com.talriza.shop.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendEmptyLegDataRoot {
    @SerializedName("screens")
    @Expose
    public SendEmptyLegData screens;
}
