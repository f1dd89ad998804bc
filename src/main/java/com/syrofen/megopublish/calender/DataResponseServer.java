/*
 * Gson target for the server's reply: it holds the calendar entries under "calander_data" and
 * stays null when the reply lacks that key.
 */
package com.syrofen.megopublish.calender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopublish.view.Details.CustomUserData;

import java.util.ArrayList;

public class DataResponseServer {
    @Expose
    @SerializedName("calander_data")
    public ArrayList<CustomUserData> calander_data;


    public DataResponseServer() {
    }
}
