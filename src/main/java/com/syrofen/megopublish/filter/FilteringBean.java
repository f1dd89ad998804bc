/*
 * Gson model for filter settings: category and subcategory flags, discount and price range lists,
 * a tag list and two selection counts. The @Expose fields are kept by a Gson built to exclude
 * unexposed fields, while the two counts, lacking @Expose, are skipped by such a Gson.
 */
package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilteringBean {

    @SerializedName("priceSelectionCount")
    int priceSelectionCount;
    @SerializedName("discountSelectionCount")
    int discountSelectionCount;
    @Expose
    @SerializedName("iscatagory")
    public boolean iscatagory;
    @Expose
    @SerializedName("issubcatagory")
    public boolean issubcatagory;
    @Expose
    @SerializedName("discount")
    public ArrayList<RangeBean> discount;
    @Expose
    @SerializedName("price")
    public ArrayList<RangeBean> price;
    @Expose
    @SerializedName("tags")
    public ArrayList<TagsBean> tags;

}
