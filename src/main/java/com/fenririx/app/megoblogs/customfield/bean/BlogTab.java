package com.fenririx.app.megoblogs.customfield.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One tab of a tabs field: its title and the fields shown on its page.
 */
public class BlogTab {

    @Expose
    @SerializedName("tabTitle")
    public String tabTitle;

    @Expose
    @SerializedName("fields")
    public ArrayList<BlogField> fields;
}
