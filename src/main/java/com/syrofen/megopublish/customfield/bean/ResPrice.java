/*
 * Maps the stock reply's keys onto string fields, so prices and the stock quantity must be parsed
 * before any arithmetic. With Gson, keys missing from the reply leave their fields null, and that
 * includes the image list.
 */
package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Price and stock of the variant chosen through an item's dropdowns ("productstock" reply).
 */
public class ResPrice {

    @Expose
    @SerializedName("cubeid")
    public String cubeid;

    @Expose
    @SerializedName("price")
    public String price;

    @Expose
    @SerializedName("discounted_price")
    public String discounted_price;

    @Expose
    @SerializedName("stockquantity")
    public String stockquantity;

    @Expose
    @SerializedName("stockstatus")
    public String stockstatus;

    @Expose
    @SerializedName("images")
    public ArrayList<String> images;

    @Expose
    @SerializedName("pricecurrency")
    public String pricecurrency;
}
