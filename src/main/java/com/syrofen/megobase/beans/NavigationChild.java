/*
 * Describes one child of a navigation entry with the same JSON keys as Navigation (pagetype,
 * pagetitle, icon, store_id, boxId), plus its own child list one level deeper; unlike Navigation
 * it is Serializable only.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavigationChild implements Serializable {

    @SerializedName("pagetype")
    @Expose
    public String pagetype;
    @SerializedName("pagetitle")
    @Expose
    public String pagetitle;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("store_id")
    @Expose
    public ArrayList<String> store_id;
    @SerializedName("boxId")
    @Expose
    public String boxid;
    @SerializedName("child")
    @Expose
    public List<NavigationSubChild> navigationSubChild = new ArrayList<NavigationSubChild>();

}
