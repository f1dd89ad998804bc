package com.syrofen.megopublish.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.theme.bean.AddOnDetail;

import java.util.ArrayList;

/**
 * The custom fields of an item detail: how they are laid out ("Table" or not), the fields, and the
 * add-on options preset for the item.
 */
public class Custom {

    @Expose
    @SerializedName("format")
    public String format;

    @Expose
    @SerializedName("fields")
    public ArrayList<Field> fields;

    @Expose
    @SerializedName("detail")
    public ArrayList<AddOnDetail> detail;
}
