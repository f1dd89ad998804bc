package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The bundled postal code patterns, by country ISO code.
 */
public class PostalCodeData {
    @SerializedName("postalcode")
    public ArrayList<PostalCode> postalcode = new ArrayList<>();

    public static class PostalCode {
        @SerializedName("ISO")
        public String ISO;
        @SerializedName("Regex")
        public String Regex;
    }
}
