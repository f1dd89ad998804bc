/*
 * Landing page variant of type "custom" that adds its own url field, read by Gson from the
 * "htmlfile" key. It parcels as the nine base strings followed by url. The Parcel constructor and
 * readFromParcel both read in that same order.
 */
package syrofen.crosspromotion.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CustomLandingPage extends LandingPage {

	@SerializedName("htmlfile")
	@Expose
	private String url;

	/**
	 * Returns this class's private url, not the inherited LandingPage.url field it hides.
	 */
	public String getURL() {
		return url;
	}

	public CustomLandingPage() {}
	public CustomLandingPage(Parcel in) {
		super(in);
		url = in.readString();
	}
	@Override
	public String getType() {
		return "custom";
	}

	 @Override
	 public void writeToParcel(Parcel dest, int flags) {
		 super.writeToParcel(dest, flags);
		 dest.writeString(url);
	 }

	 @Override
	 public void readFromParcel(Parcel in) {
		 super.readFromParcel(in);
		 url = in.readString();
	 }
	 
	 /**
	  * CREATOR goes through the Parcel constructor, so LandingPage reads the nine base strings
	  * before url is read.
	  */
	 public static final Parcelable.Creator<CustomLandingPage> CREATOR = new Parcelable.Creator<CustomLandingPage>() {

		 @Override
		 public CustomLandingPage[] newArray(int size) {
			 return new CustomLandingPage[size];
		 }

		 @Override
		 public CustomLandingPage createFromParcel(Parcel source) {
			 return new CustomLandingPage(source);
		 }
	 };
}
