package com.syrofen.megopush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message's landing page: the rewards landing page's fields, plus the page that a "customupload"
 * landing page shows.
 */
public class LandingPage extends syrofen.crosspromotion.beans.LandingPage {

	public String customlink;

	public LandingPage() {
	}

	private LandingPage(Parcel in) {
		super(in);
		customlink = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(customlink);
	}

	public static final Parcelable.Creator<LandingPage> CREATOR = new Parcelable.Creator<LandingPage>() {

		@Override
		public LandingPage createFromParcel(Parcel source) {
			return new LandingPage(source);
		}

		@Override
		public LandingPage[] newArray(int size) {
			return new LandingPage[size];
		}
	};
}
