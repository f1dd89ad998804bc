package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the payment option call: card names, wallets and the gateway keys.
 */
public class PaymentOptionResponse {
    @SerializedName("preprocessor_data")
    public PaymentOptionResponseInner preprocessor_data;
    @SerializedName("wallet_data")
    public ArrayList<String> wallet_data = new ArrayList<>();
    @SerializedName("pdata")
    public PData pdata;

    public static class PData {
        @SerializedName("pkey")
        public String pkey;
        @SerializedName("pvalue")
        public String pvalue;
    }
}
