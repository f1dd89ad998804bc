/*
 * Gson bean for one earned-reward entry, whose AppListData getters return the exposed JSON fields
 * under display-oriented names.
 */
package com.syrofen.megorewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import syrofen.crosspromotion.beans.AppListData;

public final class AppEarnedData implements AppListData {

@Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("datetime")
    private long datetime;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("coins")
    private int coins;
    private String contenttype="TextIcon";


    public String getTitle() {
        return title;
    }

    public String getContenttype() {
        return contenttype;
    }

    public String getImageurl() {
        return icon;
    }

    /**
     * Returns the datetime value as the subtitle, as a raw long.
     */
    public long getSubtitle() {
        return datetime;
    }

    public String getCreditpoint() {
        // Converts the int coins to its decimal string, e.g. 15 gives "15".
        return String.valueOf(coins);
    }

    public String getActiontype() {
        return type;
    }
}
