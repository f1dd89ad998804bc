/*
 * Maps the store's fields to their JSON keys through @SerializedName; every value stays a string
 * as received, including the eta, the start and end times and the contact number, with no parsing
 * or checks.
 */
package com.syrofen.megopublish.customfield;

import com.google.gson.annotations.SerializedName;

/**
 * The store that sells an item, as stored under "store_address".
 */
public class StoresAddress {

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("eta")
    public String eta;

    @SerializedName("starttime")
    public String starttime;

    @SerializedName("endtime")
    public String endtime;

    @SerializedName("contactnumber")
    public String contactnumber;

    @SerializedName("emailid")
    public String emailid;

    @SerializedName("store_id")
    public String store_id;
}
