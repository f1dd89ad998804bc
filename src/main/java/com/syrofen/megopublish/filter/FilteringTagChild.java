package com.syrofen.megopublish.filter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One filter tag: its name and its values.
 */
public class FilteringTagChild {

    @SerializedName("filtername")
    public String filtername;

    @SerializedName("filtersegmentvalues")
    public ArrayList<String> filtersegmentvalues;
}
