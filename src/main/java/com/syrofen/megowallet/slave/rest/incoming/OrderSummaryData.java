/*
 * Gson model of one order in an order summary list, covering ids, product, status, purchase date,
 * payment method, amount, contact, address and delivery details, all kept as strings. It
 * implements Serializable, so an instance can be passed in an Intent extra or a Bundle.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderSummaryData implements Serializable {
    /**
     * The JSON key "orderid" is read into the field named id.
     */
    @Expose
    @SerializedName("orderid")
    public String id;

    @Expose
    @SerializedName("productname")
    public String productname;


    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("purchasedate")
    public String purchasedate;

    @Expose
    @SerializedName("paymentmethod")
    public String paymentmethod;

    @Expose
    @SerializedName("custom")
    public String custom;

    @Expose
    @SerializedName("amount")
    public String amount;

    @Expose
    @SerializedName("contact")
    public String contact;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("transactionid")
    public String transactionid;

    @Expose
    @SerializedName("cubeid")
    public String cubeid;


    @Expose
    @SerializedName("eta")
    public String eta;


    @Expose
    @SerializedName("delivery_status")
    public String delivery_status;
}
