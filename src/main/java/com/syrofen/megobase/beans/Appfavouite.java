package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the favourite menu entry: its label, and "true" when the entry is shown.
 */
public class Appfavouite implements Serializable {

    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("isfavourite")
    @Expose
    public String isfavourite;
}
