package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A range of a price or discount filter.
 */
public class RangeBean {

    @Expose
    @SerializedName("min")
    public String min;

    @Expose
    @SerializedName("max")
    public String max;
}
