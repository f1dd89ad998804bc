/*
 * Carries a single icon URL across a Parcel. The parcel holds only that one string, which CREATOR,
 * the Parcel constructor and readFromParcel each read back in the same way.
 */
package com.syrofen.theme.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MecomMainList implements Parcelable {
 private String icon_url = "";
 
 public static final Parcelable.Creator <MecomMainList> CREATOR= new Parcelable.Creator<MecomMainList> () {

	@Override
	public MecomMainList createFromParcel(Parcel source) {
		
		MecomMainList mecomMainList=new MecomMainList();
		mecomMainList.icon_url=source.readString();
		
		return mecomMainList;
	}

	@Override
	public MecomMainList[] newArray(int size) {
		return new MecomMainList[size];
	}

 };

 /**
  * Private, so only CREATOR uses it, filling icon_url afterward.
  */
 private MecomMainList() {
 }

 public MecomMainList(Parcel source) {
	 icon_url=source.readString();
 }

  @Override
	public int describeContents() {
		return 0;
	}
 @Override
public void writeToParcel(Parcel dest, int flags) {
	dest.writeString(icon_url);
	
}
 public void readFromParcel(Parcel source) {
	 icon_url=source.readString();
	
}
 
}
