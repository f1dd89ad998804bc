package com.syrofen.megopublish.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chosen dropdown option of an item: the option's item id within its dropdown group.
 */
public class Products {

    @Expose
    @SerializedName("itemid")
    public String itemid;

    @Expose
    @SerializedName("parentgroupid")
    public String parentgroupid;
}
