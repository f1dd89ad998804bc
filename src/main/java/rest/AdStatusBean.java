package rest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One "configuration" entry of the ads configuration: an ad kind, whether it is on, the day it
 * starts, and the providers that serve it.
 */
public class AdStatusBean {

    @SerializedName("addtype")
    public String addtype;

    @SerializedName("status")
    public boolean status;

    @SerializedName("addstartdate")
    public String addstartdate;

    @SerializedName("provider")
    public ArrayList<ProviderBean> provider = new ArrayList<>();
}
