package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

/**
 * A locality the store delivers to.
 */
public class WeServeIn {
    @SerializedName("title")
    public String title;
}
