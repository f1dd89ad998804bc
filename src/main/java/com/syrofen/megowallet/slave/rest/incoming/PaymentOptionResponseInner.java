/*
 * Gson model of one payment option: card names and card types as lists, plus the gateway and a
 * default value.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentOptionResponseInner {
    /**
     * Both lists start empty, so a reply without the key gives an empty list.
     */
    @Expose
    @SerializedName("name")
    public ArrayList<String> card_name = new ArrayList<>();

    @Expose
    @SerializedName("gateway")
    public String gateway ;

    /**
     * Mapped to default_card because default is a Java keyword and cannot be used as a field name.
     */
    @Expose
    @SerializedName("default")
    public String default_card;

    @Expose
    @SerializedName("card_type")
    public ArrayList<String> card_type = new ArrayList<>();
}
