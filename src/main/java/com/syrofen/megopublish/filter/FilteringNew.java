package com.syrofen.megopublish.filter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The filter tags of a box, each with the values that can be checked.
 */
public class FilteringNew {

    @SerializedName("filtertags")
    public ArrayList<FilteringTagChild> filtertags;
}
