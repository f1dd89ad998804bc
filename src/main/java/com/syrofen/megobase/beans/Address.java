package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One address of the contact block, with its opening periods: starttime.get(i) to endtime.get(i).
 */
public class Address implements Serializable {

    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("starttime")
    @Expose
    public List<String> starttime = new ArrayList<String>();
    @SerializedName("endtime")
    @Expose
    public List<String> endtime = new ArrayList<String>();
}
