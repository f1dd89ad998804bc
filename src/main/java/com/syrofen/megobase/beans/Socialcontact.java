/*
 * Holds social profile links read from JSON, one string per network; the field names differ from
 * the JSON keys for facebook and twitter, so those keys must stay as written.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Socialcontact implements Serializable {

    @SerializedName("facebook")
    @Expose
    public String facebooklink;
    @SerializedName("twitter")
    @Expose
    public String twitterlink;
    @SerializedName("intragram")
    @Expose
    public String intragram;
    @SerializedName("pinterest")
    @Expose
    public String pinterest;
}
