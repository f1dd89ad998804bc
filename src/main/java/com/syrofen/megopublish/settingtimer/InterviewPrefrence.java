/*
 * Stores theme, location, timer and alarm settings in the "me_cart_pref" SharedPreferences file,
 * opened with MODE_MULTI_PROCESS. getInstance hands out one lazily created instance built on the
 * application context. Every setter reuses the single Editor made in the constructor and saves
 * with commit(), which writes synchronously on the calling thread. Getters return fixed defaults
 * for missing keys, and RebootReceiver reads the alarm values here to schedule its reminder.
 */
package com.syrofen.megopublish.settingtimer;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

public class InterviewPrefrence {

	private Context context;

	private static String PREF_NAME = "me_cart_pref";
	private static String THEME_COLOR = "themeColor";
	private static String THEME_TYPE = "themeType";
	private static String THEMEID = "themeId";
	private static String USER_CURRENT_LOCATION_LAT ="user_current_location_lat";
	private static String USER_CURRENT_LOCATION_LNG="user_current_location_lng";

	private static String USER_SEARCH_LOCATION_LAT ="user_search_location_lat";
	private static String USER_SEARCH_LOCATION_LNG="user_search_location_lng";


	private SharedPreferences preferences;
	/**
	 * Created on the first getInstance call without synchronization. The public constructor can
	 * also create further instances, each with its own Editor.
	 */
	private static InterviewPrefrence interviewPrefrence;
	/**
	 * Shared by all setters; because each setter commits right after its put, no change waits in
	 * this editor between calls.
	 */
	private SharedPreferences.Editor editor;

	private AuthorisedPreference mAuthorisedPreference;
	public static InterviewPrefrence getInstance(Context context) {
		if (interviewPrefrence == null) {
			interviewPrefrence = new InterviewPrefrence(
					context.getApplicationContext());
		}
		return interviewPrefrence;
	}

	public InterviewPrefrence(Context context) {
		preferences = context.getSharedPreferences(PREF_NAME,
				Context.MODE_MULTI_PROCESS);
		editor = getPreferences().edit();
		this.context = context;
		mAuthorisedPreference = new AuthorisedPreference(context);
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public void setThemeColor(String themeColor) {
		editor.putString(THEME_COLOR, themeColor);
		editor.commit();
	}

	public String getThemeColor() {
		return getPreferences().getString(THEME_COLOR, "#000000");
	}


	public void setThemeId(int themeType) {
		editor.putInt(THEMEID, themeType);
		editor.commit();
	}

	public int getThemeId() {
		return getPreferences().getInt(THEMEID, 1);
	}

	/*Location details*/

	public String getUserCurrentLocationLat() {
		// Coordinates are kept as strings that callers must parse, and "0.0" is returned when none
		// has been saved.
		return getPreferences().getString(USER_CURRENT_LOCATION_LAT, "0.0");
	}
	public void setUserCurrentLocationLat(String value) {
		editor.putString(USER_CURRENT_LOCATION_LAT, value);
		editor.commit();
	}

	public String getUserCurrentLocationLng() {
		return getPreferences().getString(USER_CURRENT_LOCATION_LNG, "0.0");
	}
	public void setUserCurrentLocationLng(String value) {
		editor.putString(USER_CURRENT_LOCATION_LNG, value);
		editor.commit();
	}

	public String getUserCurrentSearchLocationLat() {
		return getPreferences().getString(USER_SEARCH_LOCATION_LAT, "0.0");
	}
	public void setUserCurrentSearchLocationLat(String value) {
		editor.putString(USER_SEARCH_LOCATION_LAT, value);
		editor.commit();
	}

	public String getUserCurrentSearchLocationLng() {
		return getPreferences().getString(USER_SEARCH_LOCATION_LNG, "0.0");
	}
	public void setUserCurrentSearchLocationLng(String value) {
		editor.putString(USER_SEARCH_LOCATION_LNG, value);
		editor.commit();
	}

	/**
	 * The key literals in the timer and alarm methods are not shared constants, so each set and
	 * get pair must spell its key exactly the same.
	 */
	public  void setSetTimerValue(int value){
		editor.putInt("setTimer",value);
		editor.commit();
	}
	public  int  getSetTimerValue(){
		return getPreferences().getInt("setTimer", 0);
	}
	public  void setResetTimerValue(int value){
		editor.putInt("resetTimer",value);
		editor.commit();
	}
	public int getResetTimerValue(){
		return getPreferences().getInt("resetTimer", 0);
	}

	/**
	 * RebootReceiver.registerAlarm uses this value as the hour of day and adds 12 when the AM/PM
	 * value is 1; for example, a stored 7 with AM/PM 1 gives HOUR_OF_DAY 19.
	 */
	public  void setAlarmMinTimeValue(int min){
		editor.putInt("setMinAlarmTime",min);
		editor.commit();
	}
	public int getAlarmMinTimeValue(){
		return getPreferences().getInt("setMinAlarmTime",0);
	}

	/**
	 * registerAlarm uses this value as the minute of the alarm.
	 */
	public  void setAlarmSecTimeValue(int sec){
		editor.putInt("setSecAlarmTime",sec);
		editor.commit();
	}
	public int getAlarmSecTimeValue(){
		return getPreferences().getInt("setSecAlarmTime",0);
	}

	/**
	 * registerAlarm treats only 1 as PM; any other value, including the default 0, leaves the hour
	 * unchanged.
	 */
	public  void setAlarmAM_PMTimeValue(int ampm){
		editor.putInt("ampmStatus",ampm);
		editor.commit();
	}
	public int getAlarmAM_PMTimeValue(){
		return getPreferences().getInt("ampmStatus",0);
	}


	public  void setSwitchCompactStatus(String status){
		editor.putString("switchStatus",status);
		editor.commit();
	}
	/**
	 * Defaults to "ON", so the switch reads as on until a status is saved.
	 */
	public String getSwitchCompactStatus(){
		return getPreferences().getString("switchStatus","ON");
	}
}
