/*
 * Landing page variant of type "text" with private subtitle and content fields that hide the
 * inherited fields of the same names. Its parcel is the nine base strings followed by subtitle and
 * content. writeToParcel, the Parcel constructor and readFromParcel all use that order.
 */
package syrofen.crosspromotion.beans;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextLandingpage extends LandingPage {

	 private String subtitle;
	 private String content;

	 /**
	  * These getters return this class's fields, not LandingPage.subtitle or LandingPage.content.
	  */
	 public String getSubTitle() {
		 return subtitle;
	 }
	 public String getContent() {
		 return content;
	 }

	 public TextLandingpage() {}
	 public TextLandingpage(Parcel in) {
		 super(in);
		 subtitle = in.readString();
		 content = in.readString();
	 }

	 @Override
	 public String getType() {
		 return "text";
	 }

	 @Override
	 public void writeToParcel(Parcel dest, int flags) {
		 super.writeToParcel(dest, flags);
		 dest.writeString(subtitle);
		 dest.writeString(content);
	 }

	 @Override
	 public void readFromParcel(Parcel in) {
		 super.readFromParcel(in);
		 subtitle = in.readString();
		 content = in.readString();
	 }
	 
	 public static final Parcelable.Creator<TextLandingpage> CREATOR = new Parcelable.Creator<TextLandingpage>() {

		 @Override
		 public TextLandingpage[] newArray(int size) {
			 return new TextLandingpage[size];
		 }

		 @Override
		 public TextLandingpage createFromParcel(Parcel source) {
			 return new TextLandingpage(source);
		 }
	 };
}
