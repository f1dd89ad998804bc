/*
 * Base landing page record that Gson fills from JSON through the SerializedName keys and that is
 * passed between components as a Parcelable. Writing and reading follow one fixed order of nine
 * strings, from header through content, and the Parcel constructor, readFromParcel and CREATOR all
 * keep it. Subclasses write these nine first and then append their own fields. Any change to the
 * order or count here must therefore be matched in every reader and in each subclass.
 */
package syrofen.crosspromotion.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LandingPage implements Parcelable {

	@SerializedName("header")
	@Expose
	public String header;
	@SerializedName("buttontext")
	@Expose
	public String button_text;
	@SerializedName("type")
	@Expose
	public String type;
	@SerializedName("actiontype")
	@Expose
	public String action_type;
	
	@SerializedName("htmlfile")
	@Expose
	public String url;
	
	@SerializedName("mediafile")
	@Expose
	public String media_url;

	@SerializedName("tagline")
	@Expose
	public String tagline;

	/**
	 * subtitle and content have no SerializedName, so Gson maps them by their field names.
	 */
	public String subtitle;
	public String content;

	public LandingPage() {}
	public LandingPage(Parcel in) {
		header = in.readString();
		button_text = in.readString();
		type = in.readString();
		action_type = in.readString();
		url = in.readString();
		media_url = in.readString();
		tagline = in.readString();
		subtitle = in.readString();
		content = in.readString();
	}

	/**
	 * The base class returns an empty type string, and each subclass returns its own, such as
	 * "media" or "text".
	 */
	public String getType() {
		return "";
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(header);
		dest.writeString(button_text);
		dest.writeString(type);
		dest.writeString(action_type);
		dest.writeString(url);
		dest.writeString(media_url);
		dest.writeString(tagline);
		dest.writeString(subtitle);
		dest.writeString(content);
	}

 public void readFromParcel(Parcel in) {
 	header = in.readString();
	 button_text = in.readString();
	 type = in.readString();
	 action_type = in.readString();
	 url = in.readString();
	 media_url = in.readString();
	 tagline = in.readString();
	 subtitle = in.readString();
	 content = in.readString();
 }

	/**
	 * Builds the object with the no-argument constructor and reads the same nine strings inline
	 * instead of calling the Parcel constructor. The result is always a plain LandingPage and
	 * never a subclass.
	 */
	public static final Parcelable.Creator<LandingPage> CREATOR = new Parcelable.Creator<LandingPage>() {

		@Override
		public LandingPage[] newArray(int size) {
			return new LandingPage[size];
		}

		@Override
		public LandingPage createFromParcel(Parcel source) {
			LandingPage l=new LandingPage();
			l.header= source.readString();
			l.button_text=source.readString();
			l.type=source.readString();
			l.action_type=source.readString();
			l.url=source.readString();
			l.media_url=source.readString();
			l.tagline = source.readString();
			l.subtitle = source.readString();
			l. content = source.readString();
			return l;
		}
	};
}
