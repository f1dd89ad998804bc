package com.syrofen.megoauth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device facts that the authorisation requests send, and the theme colour of the status bar.
 */
public class AuthUtility {

	/** The offset of the device's time zone from GMT, e.g. "+05:30". */
	public static String getCurrentTimezoneOffset() {
		TimeZone tz = TimeZone.getDefault();
		int offset = tz.getOffset(System.currentTimeMillis()) / 60000;
		return String.format(Locale.US, "%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
	}

	/** "wifi", "mobile" or "NA" when no network is connected. */
	public static String getConnectionType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "NA";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/** The device id used as mac id: ANDROID_ID, as the host lookup stores it. */
	public static String getMacAddrMobileData(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "NA" : id;
	}

	/** Colours the status bar with the app's theme colour. */
	public static void setThemeColorInStatusBar(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor(new AuthorisedPreference(activity).getThemeColor()));
		}
	}
}
