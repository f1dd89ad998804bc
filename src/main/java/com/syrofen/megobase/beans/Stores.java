/*
 * Gson model holding one store's type from the "storetype" key.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Stores implements Serializable {

    @SerializedName("storetype")
    @Expose
    public String storetype;
}
