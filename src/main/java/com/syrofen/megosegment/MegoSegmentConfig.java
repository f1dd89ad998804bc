package com.syrofen.megosegment;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the segment SDK. The store id built here goes with every segment request.
 */
public class MegoSegmentConfig {

	private static final String PREF = "MegoSegment";
	private static final String KEY_STORE_ID = "storeid";

	private MegoSegmentConfig() {
	}

	/**
	 * The store id of the last build, or "NA" when none was built.
	 */
	public static String getStoreId(Context context) {
		return context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(KEY_STORE_ID, "NA");
	}

	public static class Builder {
		private final Context context;
		private String storeId = "NA";

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setStoreId(String storeId) {
			this.storeId = storeId;
			return this;
		}

		public MegoSegmentConfig build() {
			SharedPreferences.Editor editor = context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit();
			editor.putString(KEY_STORE_ID, storeId);
			editor.apply();
			return new MegoSegmentConfig();
		}
	}
}
