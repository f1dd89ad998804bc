/*
 * Gson model of a cart details reply: the cart lines, a status flag and message, and the cart's
 * total amount.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCartDetailResponse {
    @Expose
    @SerializedName("cartDetails")
    public ArrayList<CartDetailResponse>cartdetails;

    /**
     * Keeps its default of true when the reply has no status key, just as msg falls back to "NA".
     */
    @Expose
    @SerializedName("status")
    public boolean status=true;


    @Expose
    @SerializedName("msg")
    public String msg="NA";


    @Expose
    @SerializedName("totalamount")
    public double totalamount;
}
