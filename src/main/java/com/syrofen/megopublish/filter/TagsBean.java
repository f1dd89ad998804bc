/*
 * Pairs a filter name with its checked values, under the same JSON keys that FilteringTagChild
 * uses for all of a tag's values.
 */
package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The checked values of one filter tag.
 */
public class TagsBean {

    @Expose
    @SerializedName("filtername")
    public String filtername;

    @Expose
    @SerializedName("filtersegmentvalues")
    public ArrayList<String> filtersegmentvalues;
}
