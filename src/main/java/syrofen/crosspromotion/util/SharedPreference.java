package syrofen.crosspromotion.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the install referrer until it has been sent; "NA" means there is none to send.
 */
public class SharedPreference {

	private static final String PREFERENCE = "crosspromotion";
	private static final String REFER = "refer";
	private SharedPreferences preferences;

	public SharedPreference(Context context) {
		preferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
	}

	public String getRefer() {
		return preferences.getString(REFER, "NA");
	}

	public void setRefer(String refer) {
		preferences.edit().putString(REFER, refer).commit();
	}
}
