/*
 * Carries display settings from the JSON configuration: animation id, theme, menu placement and
 * theme background colour, each a string under its SerializedName key.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Appinfo implements Serializable {

    @SerializedName("animationid")
    @Expose
    public String animationid;
    @SerializedName("theme")
    @Expose
    public String theme;
    @SerializedName("menuplacement")
    @Expose
    public String menuplacement;
    @SerializedName("themebgcolor")
    @Expose
    public String themebgcolor;

}
