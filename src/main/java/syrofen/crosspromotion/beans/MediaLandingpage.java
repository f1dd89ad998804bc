/*
 * Landing page variant of type "media" with its own media_url field, read by Gson from the
 * "mediafile" key. Its parcel layout is the nine base strings plus media_url. writeToParcel writes
 * them in that order, and the Parcel constructor, used by CREATOR, and readFromParcel read them
 * back in the same order.
 */
package syrofen.crosspromotion.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MediaLandingpage extends LandingPage {

	 @SerializedName("mediafile")
	 @Expose
	 private String media_url;

	 /**
	  * Returns this class's private media_url, not the inherited LandingPage.media_url it hides.
	  */
	 public String getMediaURL() {
		 return media_url;
	 }

	 public MediaLandingpage() {}
	 public MediaLandingpage(Parcel in) {
		 super(in);
		 media_url = in.readString();
	 }

	 @Override
	 public String getType() {
		 return "media";
	 }

	 @Override
	 public void writeToParcel(Parcel dest, int flags) {
		 super.writeToParcel(dest, flags);
		 dest.writeString(media_url);
	 }

	 @Override
	 public void readFromParcel(Parcel in) {
		 super.readFromParcel(in);
		 media_url = in.readString();
	 }
	 
	 public static final Parcelable.Creator<MediaLandingpage> CREATOR = new Parcelable.Creator<MediaLandingpage>() {

		 @Override
		 public MediaLandingpage[] newArray(int size) {
			 return new MediaLandingpage[size];
		 }

		 @Override
		 public MediaLandingpage createFromParcel(Parcel source) {
			 return new MediaLandingpage(source);
		 }
	 };
}
