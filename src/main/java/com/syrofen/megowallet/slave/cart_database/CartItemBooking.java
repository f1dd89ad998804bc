/*
 * Parcelable carrier for a booked cart line, with its id, quantity and store all held as strings.
 */
package com.syrofen.megowallet.slave.cart_database;

import android.os.Parcel;
import android.os.Parcelable;

public class CartItemBooking implements Parcelable {
	
	public String cube_id;
	public String quantity;
	public String storeid="NA";
	public  String custom ="";
	
	
	public CartItemBooking(){
		
	}
	
	private CartItemBooking(Parcel in) {
	       this.cube_id = in.readString();
	       this.quantity = in.readString();
	       this.storeid =in.readString();
	   }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written as cube_id, quantity, storeid, and the private constructor reads them
		// back in that same order, so any change must be made in both places.
		dest.writeString(this.cube_id);
		dest.writeString(this.quantity);
		dest.writeString(this.storeid);
	}
	public static final Parcelable.Creator<CartItemBooking> CREATOR = new Parcelable.Creator<CartItemBooking>() {
		public CartItemBooking createFromParcel(Parcel in) {
			return new CartItemBooking(in);
		}
		public CartItemBooking[] newArray(int size) {
			return new CartItemBooking[size];
		}
	};

}
