package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.SerializedName;

/**
 * One tax line: a title and a value that is either fixed or a percentage.
 */
public class TaxeNew {
    @SerializedName("taxtittle")
    public String taxtittle;
    @SerializedName("taxvaluetype")
    public String taxvaluetype;
    @SerializedName("taxvalue")
    public String taxvalue;
}
