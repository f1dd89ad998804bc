/*
 * Describes one listing entry as Gson fields keyed by the server's JSON names, and lets it pass
 * between Android components as a Parcelable. writeToParcel, readFromParcel, the Parcel
 * constructor and CREATOR all handle the same 22 strings followed by the favourite int, in one
 * fixed order. version, type, custom_field, catId, custom_icon, custom_icon_position and isAds are
 * not parcelled, so a copy rebuilt from a Parcel holds their initial values. getType turns the
 * server type name into a list view type number.
 */
package com.talriza.shop.rest.outgoing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MecomMainView_Plan implements Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch shifts every
     * later value into the wrong field. It starts from the no-argument constructor, so unparcelled
     * fields keep their initial values.
     */
    public static final Creator<MecomMainView_Plan> CREATOR = new Creator<MecomMainView_Plan>() {
        public MecomMainView_Plan createFromParcel(Parcel source) {
            MecomMainView_Plan ob = new MecomMainView_Plan();
            ob.boxId = source.readString();
            ob.id = source.readString();
            ob.tittle = source.readString();
            ob.subtittle = source.readString();
            ob.description = source.readString();
            ob.imageUrl = source.readString();
            ob.youtube_file_name = source.readString();
            ob.installationDate = source.readString();
            ob.ratingCount = source.readString();
            ob.currentinappprice = source.readString();
            ob.viewcount = source.readString();
            ob.current_creditpoint = source.readString();
            ob.prevprice = source.readString();
            ob.currencysymbol = source.readString();
            ob.prevcreditpoint = source.readString();
            ob.discount_type_inapp = source.readString();
            ob.discount_inapp = source.readString();
            ob.discount_type_credit = source.readString();
            ob.discount_credit = source.readString();
            ob.stockstatus = source.readString();
            ob.stock_quantity = source.readString();
            ob.product_cubeid = source.readString();
            ob.favourite = source.readInt();
            return ob;
        }

        public MecomMainView_Plan[] newArray(int size) {
            return new MecomMainView_Plan[size];
        }
    };
    final public static int ISFAVOURITE = 0;
    final public static int ISDOWNLOAD = 1;
    /**
     * No default, so boxId is null until JSON or a Parcel sets it.
     */
    @SerializedName("boxid")
    @Expose
    public String boxId;
    /**
     * The "" defaults hold only when the JSON has no such key, because Gson builds the object
     * through the no-argument constructor before filling in the keys it finds.
     */
    @SerializedName("id")
    @Expose
    public String id = "";
    @SerializedName("title")
    @Expose
    public String tittle = "";
    @SerializedName("subtitle")
    @Expose
    public String subtittle = "";
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("imageurl")
    @Expose
    public String imageUrl = "";
    @SerializedName("youtube_file_name")
    @Expose
    public String youtube_file_name = "";
    @SerializedName("date")
    @Expose
    public String installationDate = "";
    @SerializedName("ratingcount")
    @Expose
    public String ratingCount = "";
    /**
     * The JSON discounted_price is stored here, while inapp_price goes to prevprice.
     */
    @SerializedName("discounted_price")
    @Expose
    public String currentinappprice = "";
    @SerializedName("viewcount")
    @Expose
    public String viewcount = "";
    @SerializedName("discounted_credit")
    @Expose
    public String current_creditpoint = "";
    @SerializedName("version")
    @Expose
    public String version = "";
    @SerializedName("inapp_price")
    @Expose
    public String prevprice = "";
    @SerializedName("currency_type")
    @Expose
    public String currencysymbol = "";
    @SerializedName("totalcredit")
    @Expose
    public String prevcreditpoint = "";
    @SerializedName("type")
    public String type = "category";
    @SerializedName("discount_type_inapp")
    @Expose
    public String discount_type_inapp = "";
    @SerializedName("discount_inapp")
    @Expose
    public String discount_inapp = "";
    @SerializedName("discount_type_credit")
    @Expose
    public String discount_type_credit = "";
    @SerializedName("discount_credit")
    @Expose
    public String discount_credit = "";
    @SerializedName("custom_field")
    @Expose
    public Boolean custom_field = true;
    @SerializedName("stockstatus")
    @Expose
    public String stockstatus = "Available";

    @SerializedName("stock_quantity")
    @Expose
    public String stock_quantity;
    @SerializedName("product_cubeid")
    @Expose
    public String product_cubeid;
    @SerializedName("catId")
    @Expose
    public String catId = "NA";
    @SerializedName("custom_icon")
    @Expose
    public ArrayList<String> custom_icon;
    @SerializedName("custom_icon_position")
    @Expose
    public String custom_icon_position;
    /**
     * A plain int, so it is 0 unless set. It is the last value in the parcel order.
     */
    @SerializedName("favourite")
    @Expose
    public int favourite;
    /**
     * Has no Gson annotations and is not parcelled, so only code sets it.
     */
    public boolean isAds = false;

    public MecomMainView_Plan() {
        super();
    }

    /**
     * Reads in the same order as CREATOR. Field initializers still run first, so unparcelled
     * fields keep their defaults here too.
     */
    public MecomMainView_Plan(Parcel source) {
        boxId = source.readString();
        id = source.readString();
        tittle = source.readString();
        subtittle = source.readString();
        description = source.readString();
        imageUrl = source.readString();
        youtube_file_name = source.readString();
        installationDate = source.readString();
        ratingCount = source.readString();
        currentinappprice = source.readString();
        viewcount = source.readString();
        current_creditpoint = source.readString();
        prevprice = source.readString();
        currencysymbol = source.readString();
        prevcreditpoint = source.readString();
        discount_type_inapp = source.readString();
        discount_inapp = source.readString();
        discount_type_credit = source.readString();
        discount_credit = source.readString();
        stockstatus = source.readString();
        stock_quantity = source.readString();
        product_cubeid = source.readString();
        favourite = source.readInt();

    }

    // Maps the server type name to the list view type
    public synchronized int getType() {

        // Any name outside the five cases returns -1, and a null type makes the String switch
        // throw NullPointerException. For example, "album" gives 6 and "item" gives 4; the values
        // 2 and 5 are never produced.
        int response = -1;

        switch (type) {
            case "category":
                response = 0;
                break;
            case "subcategory":
                response = 1;
                break;
            case "pack":
                response = 3;
                break;
            case "album":
                response = 6;
                break;
            case "item":
                response = 4;
                break;
        }

        return response;
    }


    /**
     * 0 means the parcelled contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 22 strings, then favourite. This order is shared with CREATOR, the Parcel
     * constructor and readFromParcel, so a new field must go in at the same position in all four.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boxId);
        dest.writeString(id);
        dest.writeString(tittle);
        dest.writeString(subtittle);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(youtube_file_name);
        dest.writeString(installationDate);
        dest.writeString(ratingCount);
        dest.writeString(currentinappprice);
        dest.writeString(viewcount);
        dest.writeString(current_creditpoint);
        dest.writeString(prevprice);
        dest.writeString(currencysymbol);
        dest.writeString(prevcreditpoint);
        dest.writeString(discount_type_inapp);
        dest.writeString(discount_inapp);
        dest.writeString(discount_type_credit);
        dest.writeString(discount_credit);
        dest.writeString(stockstatus);
        dest.writeString(stock_quantity);
        dest.writeString(product_cubeid);
        dest.writeInt(favourite);

    }

    /**
     * Refills an existing instance in the same order. Fields that are not parcelled keep whatever
     * this instance already held.
     */
    public void readFromParcel(Parcel source) {
        boxId = source.readString();
        id = source.readString();
        tittle = source.readString();
        subtittle = source.readString();
        description = source.readString();
        imageUrl = source.readString();
        youtube_file_name = source.readString();
        installationDate = source.readString();
        ratingCount = source.readString();
        currentinappprice = source.readString();
        viewcount = source.readString();
        current_creditpoint = source.readString();
        prevprice = source.readString();
        currencysymbol = source.readString();
        prevcreditpoint = source.readString();
        discount_type_inapp = source.readString();
        discount_inapp = source.readString();
        discount_type_credit = source.readString();
        discount_credit = source.readString();
        stockstatus = source.readString();
        stock_quantity = source.readString();
        product_cubeid = source.readString();
        favourite = source.readInt();

    }


    /**
     * Parses the full in-app price, so "12.50" returns 12.5. The "" default or any non-numeric
     * text makes Double.parseDouble throw NumberFormatException, and a null prevprice throws
     * NullPointerException.
     */
    public Double getPrevprice() {

        return Double.parseDouble(prevprice);

    }

    /**
     * Only these boxId accessors and getType lock on this instance; the public fields, boxId
     * included, can still be read and written without the lock.
     */
    public synchronized String getBoxId() {
        return boxId;
    }

    public synchronized void setBoxId(String boxId) {
        this.boxId = boxId;
    }
}
