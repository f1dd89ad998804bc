/*
 * Landing page variant of type "textmediaboth" with its own tagline and media_url fields, mapped
 * from the "tagline" and "mediafile" keys. Its parcel is the nine base strings, then tagline, then
 * media_url. writeToParcel, the Parcel constructor and readFromParcel all keep that order, so
 * swapping the two extra writes would swap the two fields on read.
 */
package syrofen.crosspromotion.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MediaTextLandingpage extends LandingPage {

	 @SerializedName("tagline")
	 @Expose
	 private String tagline;

	 @SerializedName("mediafile")
	 @Expose
	 private String media_url;

	 /**
	  * Both getters read this class's private fields, which hide the inherited fields of the same
	  * names.
	  */
	 public String getTagLine() {
		 return tagline;
	 }
	 public String getMediaTextURL() {
		 return media_url;
	 }

	 public MediaTextLandingpage() {}
	 public MediaTextLandingpage(Parcel in) {
		 super(in);
		 tagline = in.readString();
		 media_url = in.readString();
	 }

	 @Override
	 public String getType() {
		 return "textmediaboth";
	 }

	 @Override
	 public void writeToParcel(Parcel dest, int flags) {
		 super.writeToParcel(dest, flags);
		 dest.writeString(tagline);
		 dest.writeString(media_url);
	 }

	 @Override
	 public void readFromParcel(Parcel in) {
		 super.readFromParcel(in);
		 tagline = in.readString();
		 media_url = in.readString();
	 }
	 
	 public static final Parcelable.Creator<MediaTextLandingpage> CREATOR = new Parcelable.Creator<MediaTextLandingpage>() {

		 @Override
		 public MediaTextLandingpage[] newArray(int size) {
			 return new MediaTextLandingpage[size];
		 }

		 @Override
		 public MediaTextLandingpage createFromParcel(Parcel source) {
			 return new MediaTextLandingpage(source);
		 }
	 };
}
