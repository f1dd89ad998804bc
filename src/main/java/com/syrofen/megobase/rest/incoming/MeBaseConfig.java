/*
 * Base configuration parsed by Gson; the JSON keys appfunctions, favourite and appinfo map to
 * three bean fields.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megobase.beans.Appfavouite;
import com.syrofen.megobase.beans.Appfunctions;
import com.syrofen.megobase.beans.Appinfo;

import java.io.Serializable;

public class MeBaseConfig implements Serializable {
   @SerializedName("appfunctions")
   @Expose
    public Appfunctions appfunctions;
    /**
     * The JSON key favourite binds to appfavouite through this annotation, so renaming the field
     * keeps the mapping but changing the annotation breaks it.
     */
    @SerializedName("favourite")
    @Expose
    public Appfavouite appfavouite;
    @SerializedName("appinfo")
    @Expose
    public Appinfo appinfo;

}
