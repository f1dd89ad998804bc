/*
 * Gson model of one product line in an order detail reply, with its title, quantity, custom value
 * and price all kept as strings.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailData {

    @Expose
    @SerializedName("producttittle")
    public String producttittle;

    @Expose
    @SerializedName("quantity")
    public String quantity;

    @Expose
    @SerializedName("custom")
    public String custom;


    @Expose
    @SerializedName("productprice")
    public String productprice;

}
