package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megowallet.slave.rest.outgoing.AddressList;

import java.util.ArrayList;

/**
 * Reply of the location and locality calls.
 */
public class AddressListResponse {
    @SerializedName("data")
    public ArrayList<AddressList> data = new ArrayList<>();
}
