package com.syrofen.megopublish.view.favourite;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a favourite change was stored.
 */
public class FavStatus {

    @SerializedName("status")
    public Boolean status;
}
