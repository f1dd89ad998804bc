package rest;

import com.google.gson.annotations.SerializedName;

/**
 * One "showads" entry of the ads configuration: the screen code (type) whose clicks are counted,
 * the ad kind it shows (addtype) and how many clicks lead to one ad.
 */
public class AdCategoryBean {

    @SerializedName("addtype")
    public String addtype;

    @SerializedName("type")
    public String type;

    @SerializedName("status")
    public boolean status;

    @SerializedName("clicks")
    public int clicks;
}
