package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the purchase call; status is the text "True" when the order is recorded.
 */
public class FinalPaymentResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("transactionid")
    public String transactionid;
    @SerializedName("customerid")
    public String customerid;
}
