package com.fenririx.app.megoblogs.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The custom fields of a blog, and how they are laid out ("Table" draws them bordered).
 */
public class BlogCustom {

    @Expose
    @SerializedName("format")
    public String format;

    @Expose
    @SerializedName("fields")
    public ArrayList<BlogField> fields;
}
