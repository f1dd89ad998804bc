/*
 * Holds one filter choice under the JSON keys fixed by @SerializedName; price and discount each
 * take a list of min-max ranges, and each tags entry pairs a filter name with its checked values.
 */
package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A filter selection by price and discount ranges, category, sub-categories and tags.
 */
public class ApplyFilterReq {

    @Expose
    @SerializedName("price")
    public ArrayList<RangeBean> price;

    @Expose
    @SerializedName("discount")
    public ArrayList<RangeBean> discount;

    @Expose
    @SerializedName("category")
    public String category;

    @Expose
    @SerializedName("subcategory")
    public ArrayList<String> subcategory;

    @Expose
    @SerializedName("tags")
    public ArrayList<TagsBean> tags;
}
