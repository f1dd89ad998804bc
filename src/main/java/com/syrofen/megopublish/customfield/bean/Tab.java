package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One tab of a tabs field, with the fields it shows.
 */
public class Tab {

    @Expose
    @SerializedName("tabTitle")
    public String tabTitle;

    @Expose
    @SerializedName("fields")
    public ArrayList<Field> fields;
}
