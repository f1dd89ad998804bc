/*
 * Starts with an empty list, so a reply lacking the ordersummary key gives no entries instead of
 * null.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the ordersummary call.
 */
public class OrderSummaryResponse {
    @SerializedName("ordersummary")
    public ArrayList<OrderSummaryData> ordersummary = new ArrayList<>();
}
