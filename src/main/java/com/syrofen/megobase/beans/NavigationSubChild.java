package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Third-level menu entry, with the same JSON keys as Navigation and NavigationChild.
 */
public class NavigationSubChild implements Serializable {

    @SerializedName("pagetype")
    @Expose
    public String pagetype;
    @SerializedName("pagetitle")
    @Expose
    public String pagetitle;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("boxId")
    @Expose
    public String boxid;
}
