package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the getstorecity call: where the user's store is.
 */
public class GetStoreResponse {
    @SerializedName("country")
    public String country;
    @SerializedName("country_id")
    public String country_id;
    @SerializedName("state")
    public String state;
    @SerializedName("state_id")
    public String state_id;
    @SerializedName("city")
    public String city;
    @SerializedName("city_id")
    public String city_id;
}
