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


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContenttype() {
        return contenttype;
    }

    @Override
    public String getImageurl() {
        return icon;
    }

    @Override
    public long getSubtitle() {
        return datetime;
    }

    @Override
    public String getCreditpoint() {
        return String.valueOf(coins);
    }

    @Override
    public String getActiontype() {
        return type;
    }
}
