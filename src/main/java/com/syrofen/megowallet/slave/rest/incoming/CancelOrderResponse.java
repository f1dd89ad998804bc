/*
 * Gson maps the reply's status and msg keys onto the two fields; an absent status reads false.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the cancelOrder call.
 */
public class CancelOrderResponse {
    @SerializedName("status")
    public boolean status;
    @SerializedName("msg")
    public String msg;
}
