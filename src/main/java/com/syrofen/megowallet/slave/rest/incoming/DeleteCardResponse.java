package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the deleteCarts call.
 */
public class DeleteCardResponse {
    @SerializedName("msg")
    public String msg;
}
