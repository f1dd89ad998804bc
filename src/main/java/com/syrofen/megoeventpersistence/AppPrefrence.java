/*
 * Stores and reads strings in one private SharedPreferences file used by both methods, so a value
 * saved with setString under a key is read back by getString under that key.
 */
package com.syrofen.megoeventpersistence;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrence {

	public static final String APP_PREFRENCE="appprefrence";
	public static final String APP_VERSION="appversion";
	public static final String APP_INSTALLTIME="appinstall";
	
	public static void setString(Context context,String key,String value){
		SharedPreferences prefrence=context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefrence.edit();
		editor.putString(key, value);
		// commit writes to storage before returning.
		editor.commit();
	}

	public static String getString(Context context,String key){
		SharedPreferences prefrence=context.getSharedPreferences(APP_PREFRENCE, Context.MODE_PRIVATE);
		// A missing key gives "" rather than null.
		return prefrence.getString(key, "");
	}
}
