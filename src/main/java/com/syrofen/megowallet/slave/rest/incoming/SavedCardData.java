/*
 * Gson model of a stored card: its name, type, last four digits and the owning customer id, all
 * kept as strings.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedCardData {
    @Expose
    @SerializedName("cartName")
    public String cartName;

    @Expose
    @SerializedName("cart_type")
    public String cart_type;

    @Expose
    @SerializedName("last4")
    public String last4;

    @Expose
    @SerializedName("custmer_id")
    public String custmer_id;
}
