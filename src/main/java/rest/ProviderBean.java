package rest;

import com.google.gson.annotations.SerializedName;

/**
 * An ad provider of one ad kind: its name (admob, mopub, appbrain, vungle), its share of the
 * rotation (weight), its ad unit and the order in which it is tried (priority, lowest first).
 */
public class ProviderBean {

    @SerializedName("name")
    public String name;

    @SerializedName("weight")
    public String weight;

    @SerializedName("unit_id")
    public String unit_id;

    @SerializedName("priority")
    public int priority;
}
