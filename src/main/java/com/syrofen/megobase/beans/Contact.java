/*
 * Holds the contact block's text fields under the JSON keys named in its annotations, plus its
 * address list. A field missing from the JSON stays null, except address, which starts as an empty
 * list.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the contact block shown by ContactInfo. An empty string hides its row there.
 */
public class Contact implements Serializable {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("contact")
    @Expose
    public String contact;
    @SerializedName("website")
    @Expose
    public String website;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("eta")
    @Expose
    public String eta;
    @SerializedName("address")
    @Expose
    public List<Address> address = new ArrayList<Address>();
}
