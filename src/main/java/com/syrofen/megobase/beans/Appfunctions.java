/*
 * Holds the app-function section of a JSON configuration, which Gson fills by the SerializedName
 * key on each public field. It groups feature blocks (social activity, gallery, pages, contact,
 * default page), the navigation entries, store identity and type, and currency display settings,
 * all kept as received strings. Being Serializable lets the whole tree be passed between Android
 * components.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Appfunctions implements Serializable{

    @SerializedName("socialactivity")
    @Expose
    public Socialactivity socialactivity;
    @SerializedName("gallery")
    @Expose
    public Gallery gallery;
    /**
     * The JSON key is the singular "page", while the field is named pages.
     */
    @SerializedName("page")
    @Expose
    public Pages pages;
    @SerializedName("contact")
    @Expose
    public Contact contact;
    @SerializedName("defaultpage")
    @Expose
    public DefaultPage defaultPage;
    @SerializedName("navigation")
    @Expose
    public List<Navigation> navigation = new ArrayList<Navigation>();
    @SerializedName("storeid")
    @Expose
    public String storeid;
    @SerializedName("storetype")
    @Expose
    public String storetype;

    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("price_show")
    @Expose
    public String price_show;
    @SerializedName("decimal_places")
    @Expose
    public String decimal_places;
    @SerializedName("currency_symbol")
    @Expose
    public String currency_symbol;
    @SerializedName("currency_format")
    @Expose
    public String currency_format;
    @SerializedName("imageLink")
    @Expose
    public String imageLink;

}
