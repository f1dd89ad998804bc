/*
 * Gson fills each field from the JSON key in its annotation; a missing key leaves the field null,
 * so any numeric parsing of quantity, price or quantityLeft has to allow for that.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of GetCartDetailResponse.cartDetails. Quantities and prices come as numeric strings.
 */
public class CartDetailResponse {
    @SerializedName("name")
    public String name;
    @SerializedName("quantity")
    public String quantity;
    @SerializedName("cubeId")
    public String cubeId;
    @SerializedName("price")
    public String price;
    @SerializedName("currency")
    public String currency;
    @SerializedName("storeid")
    public String storeid;
    @SerializedName("custom")
    public String custom;
    @SerializedName("quantityLeft")
    public String quantityLeft;
}
