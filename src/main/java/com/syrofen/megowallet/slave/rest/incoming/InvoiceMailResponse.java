package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the invoicemail call.
 */
public class InvoiceMailResponse {
    @SerializedName("msg")
    public String msg;
}
