/*
 * A catalog entry mapped by Gson from the JSON keys named in @SerializedName and passed between
 * Android components as a Parcelable. Most fields have defaults, so absent JSON keys leave empty
 * strings or set values instead of null. getType turns the type string into a small integer code,
 * and Catagory and SubCatagory override it with fixed values. The Parcel format is a fixed
 * sequence of 23 strings followed by one int, and writeToParcel, the Parcel constructor and
 * readFromParcel must all keep that exact order.
 */
package com.syrofen.theme.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MecomMainView implements  Parcelable
{
	 @Expose
	 @SerializedName("id")
	 public String id ="";
	 
	 @Expose
	 @SerializedName("title")
	 public String tittle ="";
	 
	 @Expose
	 @SerializedName("subtitle")
	 public String subtittle ="";
	 
	 @Expose
	 @SerializedName("imageurl")
	 public String imageUrl ="";
	 	 
	 @Expose
	 @SerializedName("youtube_file_name")
	 public String youtube_file_name ="";
	 
	 @Expose
	 @SerializedName("youtube_file_name1")
	 public String youtube_file_namenew ="nkPpPK2vku0";
	 
	 @Expose
	 @SerializedName("date")
	 public String installationDate ="";
	 
	 @Expose
	 @SerializedName("ratingcount")
	 public String ratingCount ="";
	 
	 /**
	  * The Java names differ from the JSON keys: discounted_price fills currentinappprice,
	  * inapp_price fills prevprice, and totalcredit fills prevcreditpoint. Search by the key when
	  * tracing data.
	  */
	 @Expose
	 @SerializedName("discounted_price")
	 public String currentinappprice ="";
	 
	 @Expose
	 @SerializedName("viewcount")
	 public String viewcount ="";
	 
	 @Expose
	 @SerializedName("discounted_credit")
	 public String current_creditpoint ="";
	 
	 @Expose
	 @SerializedName("version")
	 public String version ="";

	 @Expose
	 @SerializedName("inapp_price")
	 public String prevprice ="";

	 @Expose
	 @SerializedName("currency_type")
	 public String currencysymbol ="";

	 @Expose
	 @SerializedName("totalcredit")
	 public String prevcreditpoint ="";

	 @SerializedName("type")
	 public String type ="category";

	 @Expose
	 @SerializedName("discount_type_inapp")
	 public String discount_type_inapp ="";

	 @Expose
	 @SerializedName("discount_inapp")
	 public String discount_inapp ="";

	 @Expose
	 @SerializedName("discount_type_credit")
	 public String discount_type_credit ="";

	 @Expose
	 @SerializedName("discount_credit")
	 public String discount_credit ="";
	
	 @Expose
	 @SerializedName("custom_field")
	 public Boolean custom_field = true;

	 @Expose
	 @SerializedName("stockstatus")
	 public String stockstatus = "Available";

	 @Expose
	 @SerializedName("custom_icon_position")
	 public String custom_icon_position;

	 @Expose
	 @SerializedName("catId")
	 public String catId = "NA";

	 @Expose
	 @SerializedName("custom_icon")
	 public ArrayList<String> custom_icon;

	 @Expose
	 @SerializedName("inappAddRemove")
	 public boolean inappAddRemove =false;


	 public boolean isAds = false;
	 
	@Expose
	@SerializedName("boxid")
	public String boxId;
	
	@Expose
	@SerializedName("description")
	public String description;
	
	@Expose
	@SerializedName("customTag")
	public ArrayList<CustomTag> customTag;
	
	@Expose
	@SerializedName("stock_quantity")
	public String stock_quantity;

	@Expose
	@SerializedName("product_cubeid")
	public String product_cubeid;

	/**
	 * Defaults to 0 and is the single int in the Parcel, written and read last.
	 */
	@Expose
	@SerializedName("favourite")
	public int favourite;

	public static final int ISFAVOURITE = 0;
	public static final int ISDOWNLOAD  = 1;

	public MecomMainView() {
	}
	
	// maps the JSON type name to a view type code, -1 if unknown
	public synchronized int getType(){
		// Stays -1 for any string not listed. For example, "pack" gives 3 and "banner" gives -1;
		// codes 2 and 5 are never produced.
		int type = -1;
		switch(this.type){
		case  "category":
			type =  0;
			break;

		case "subcategory":
			type =  1;
			break;

		case "pack":
			type =  3;
			break;

		case "item":
			type =  4;
			break;
		case "album":
			type =  6;
			break;
		}
		return type;
	}
		 
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// Only these 23 strings and favourite travel. A copy built from the Parcel keeps
		// initializer values for everything else, such as type "category" and catId "NA", and null
		// for customTag and custom_icon.
		dest.writeString(boxId);
	    dest.writeString(id);
	    dest.writeString(tittle);
	    dest.writeString(subtittle);
	    dest.writeString(description);
	    dest.writeString(imageUrl);
	    dest.writeString(youtube_file_name);
	    dest.writeString(youtube_file_namenew);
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
	  * Android looks up this static field by the name CREATOR to rebuild objects; it delegates to
	  * the Parcel constructor.
	  */
	 @SuppressWarnings("unused")
	public static final Parcelable.Creator<MecomMainView> CREATOR
	  = new Parcelable.Creator<MecomMainView>() {
	public MecomMainView createFromParcel(Parcel in) {
	    return new MecomMainView(in);
	  }
		public MecomMainView[] newArray(int size) {
	        return new MecomMainView[size];
	    }
		};
	
	/**
	 * Field initializers run before these reads, which is why fields that are not read keep their
	 * defaults.
	 */
	public MecomMainView(Parcel in) {
		boxId = in.readString();
		id = in.readString();
		tittle = in.readString();
		subtittle = in.readString();
		description = in.readString();
		imageUrl = in.readString();
		youtube_file_name = in.readString();
		youtube_file_namenew = in.readString();
		  installationDate = in.readString();
		    ratingCount = in.readString();
		    currentinappprice = in.readString();
		    viewcount = in.readString();
		    current_creditpoint =in.readString();
		    prevprice = in.readString();
		    currencysymbol = in.readString();
		    prevcreditpoint = in.readString();
		    discount_type_inapp = in.readString();
		    discount_inapp = in.readString();
		    discount_type_credit = in.readString();
		    discount_credit = in.readString();
		    stockstatus = in.readString();
		    stock_quantity = in.readString();
			product_cubeid = in.readString();
			favourite = in.readInt();
	}
	
	/**
	 * Overwrites the same fields, in the same order, on an existing object; any field outside the
	 * list keeps its current value.
	 */
	public void readFromParcel(Parcel source)	{
		boxId = source.readString();
		 id = source.readString();
		 tittle =source.readString();
		 subtittle =source.readString();
		 description =source.readString();
		 imageUrl =source.readString();
		 youtube_file_name =source.readString();
		 youtube_file_namenew =source.readString();
		 installationDate =source.readString();
		 ratingCount =source.readString();
		 currentinappprice =source.readString();
		 viewcount =source.readString();
		 current_creditpoint =source.readString();
		 prevprice =source.readString();
		 currencysymbol =source.readString();
		 prevcreditpoint =source.readString();
		 discount_type_inapp =source.readString();
		 discount_inapp =source.readString();
		 discount_type_credit =source.readString();
		 discount_credit =source.readString();
		 stockstatus =source.readString();
		 stock_quantity =source.readString();
		product_cubeid = source.readString();
		favourite = source.readInt();
	}
	
	
	/**
	 * The price as a number; an item without a price (the empty default, or text that is no
	 * number) counts as 0, so lists sort by price whatever they hold.
	 */
	public Double getPrevprice() {
		// A null prevprice, which a Parcel can carry back, also yields 0.0 through the
		// NullPointerException catch.
		try {
			return Double.parseDouble(prevprice);
		} catch (NumberFormatException | NullPointerException e) {
			return 0.0;
		}
	}
	  
	/**
	 * The getter and setter synchronize on the instance, the same lock getType uses.
	 */
	public synchronized String getBoxId() {
		return boxId;
	}

	public synchronized void setBoxId(String boxId) {
		this.boxId = boxId;
	}	

}
