package com.syrofen.megopush.slave.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push SDK's stored state: the prompt waiting to be shown ("none" when there is none) and when the
 * message center was last left.
 */
public class AppPrefrences {

	private static final String PREFRENCE = "megopush";
	private static final String DESKTOP_NOTIFICATION = "desktop_notification";
	private static final String TIME_IN_MILLIS = "time_in_millis";
	private static AppPrefrences appPrefrences;

	public static synchronized AppPrefrences getAppPrefrences() {
		if (appPrefrences == null)
			appPrefrences = new AppPrefrences();
		return appPrefrences;
	}

	private SharedPreferences get(Context context) {
		return context.getSharedPreferences(PREFRENCE, Context.MODE_PRIVATE);
	}

	public String getDesktopNotification(Context context) {
		return get(context).getString(DESKTOP_NOTIFICATION, "none");
	}

	public void setDesktopNotification(Context context, String notification) {
		get(context).edit().putString(DESKTOP_NOTIFICATION, notification).commit();
	}

	public void setTimeInMillis(Context context) {
		get(context).edit().putLong(TIME_IN_MILLIS, System.currentTimeMillis()).commit();
	}

	public long getTimeInMillis(Context context) {
		return get(context).getLong(TIME_IN_MILLIS, 0);
	}
}
