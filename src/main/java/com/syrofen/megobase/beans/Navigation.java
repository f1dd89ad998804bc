/*
 * Describes one navigation entry of the configuration, read by Gson from its SerializedName keys,
 * with a list of child entries. It can be passed as Serializable or as Parcelable. The parcel form
 * carries only pagetype, pagetitle, icon and boxid, in that order, so a parcel copy has a null
 * store_id and an empty child list.
 */
package com.syrofen.megobase.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Navigation implements Parcelable, Serializable {

    @SerializedName("pagetype")
    @Expose
    public String pagetype;
    @SerializedName("pagetitle")
    @Expose
    public String pagetitle;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("store_id")
    @Expose
    public ArrayList<String> store_id;
    @SerializedName("boxId")
    @Expose
    public String boxid;
    @SerializedName("child")
    @Expose
    public List<NavigationChild> navigationChild = new ArrayList<NavigationChild>();


    public Navigation() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing the order on one
     * side only would swap values between fields.
     */
    protected Navigation(Parcel in) {
        pagetype = in.readString();
        pagetitle = in.readString();
        icon = in.readString();
        boxid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pagetype);
        parcel.writeString(pagetitle);
        parcel.writeString(icon);
        parcel.writeString(boxid);

    }

    /**
     * Android looks up this CREATOR to rebuild Navigation objects and arrays from a parcel.
     */
    public static final Creator<Navigation> CREATOR = new Creator<Navigation>() {
        @Override
        public Navigation createFromParcel(Parcel parcel) {
            return new Navigation(parcel);
        }

        @Override
        public Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };
}
