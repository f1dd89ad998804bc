/*
 * Groups two lists of Detail entries, mapped by Gson to the adminpanel and appscreenshots JSON
 * keys.
 */
package com.talriza.shop.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SendEmptyLegData {

    @SerializedName("adminpanel")
    @Expose
    public ArrayList<Detail> adminpanel;
    @SerializedName("appscreenshots")
    @Expose
    public ArrayList<Detail> appscreenshots;



}
