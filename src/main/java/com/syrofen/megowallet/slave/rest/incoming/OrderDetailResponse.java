/*
 * Gson model of an order detail reply: delivery address, order name, date, paid and calculated
 * totals, payment mode, seller, product lines and taxes.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailResponse {

    @Expose
    @SerializedName("address")
    public String address;

    /**
     * The JSON key "name" is read into orderName, just as "seller" is read into sellerName below.
     */
    @Expose
    @SerializedName("name")
    public String orderName;

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("totalpaidamount")
    public String totalpaidamount;

    @Expose
    @SerializedName("totalpricecalculate")
    public String totalpricecalculate;

    @Expose
    @SerializedName("paymentmode")
    public String paymentmode;

    @Expose
    @SerializedName("seller")
    public String sellerName;



    /**
     * Both lists start empty, so a reply without the key leaves an empty list rather than null.
     */
    @Expose
    @SerializedName("product")
    public ArrayList<OrderDetailData> product=new ArrayList<>();

    @Expose
    @SerializedName("taxes")
    public ArrayList<TaxeNew> taxes = new ArrayList<>();

}
