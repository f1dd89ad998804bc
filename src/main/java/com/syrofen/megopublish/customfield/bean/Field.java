package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One custom field of an item. fieldType: 1 audio, 2 video, 3 image, 4 document, 5 tabs, 6 text,
 * 7 dropdown (fieldValue are the labels, fields_keys the item ids), 8 radio.
 */
public class Field {

    @Expose
    @SerializedName("fieldType")
    public String fieldType;

    @Expose
    @SerializedName("fieldName")
    public String fieldName;

    @Expose
    @SerializedName("fieldValue")
    public ArrayList<String> fieldValue;

    @Expose
    @SerializedName("format")
    public String format;

    @Expose
    @SerializedName("tabs")
    public ArrayList<Tab> tabs;

    @Expose
    @SerializedName("fields_keys")
    public ArrayList<String> fields_keys;

    @Expose
    @SerializedName("dropdown_id")
    public String dropdown_id;

    @Expose
    @SerializedName("mandatory")
    public String mandatory;
}
