/*
 * The list of saved cards starts empty, so a reply without data yields no cards rather than null.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the getsavecarts call.
 */
public class SavedCardResponse {
    @SerializedName("data")
    public ArrayList<SavedCardData> data = new ArrayList<>();
}
