/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, exposing typed
 * getter and setter pairs for plan type, a day difference, per-placement display settings for
 * splash, popup, footer and menu, analytics switches and timing values, and launch and session
 * counters. Each setter writes through a single shared Editor and commits immediately, so the
 * value is persisted before the call returns and no edits stay pending between calls. Getters read
 * the same file and supply a fixed default when a key has never been written. Callers must obtain
 * the instance through getInstance before any access.
 */
package com.syrofen.watermark;

import android.content.Context;
import android.content.SharedPreferences;

public final class WatermarkPref {
	private static WatermarkPref pref;
	private String PREF_NAME = "mego_watermark_pref";
	/**
	 * Static and assigned in the constructor; getters read it directly, and getPreferences only
	 * returns it.
	 */
	private static SharedPreferences preferences;
	/**
	 * One editor reused by every setter; because each put is followed by commit, it never carries
	 * uncommitted changes into the next call.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Private so construction goes through getInstance; only the SharedPreferences handle obtained
	 * from the context is kept, not the context itself.
	 */
	private WatermarkPref(Context context) {
		// MODE_PRIVATE limits the file to this app's user id.
		preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		editor = getPreferences().edit();
	}
	/**
	 * The context passed on the first call is the only one used; later calls return the existing
	 * instance and ignore their argument.
	 */
	public static WatermarkPref getInstance(Context context){
		if(pref==null)
			pref = new WatermarkPref(context);
		return pref;

	}

	private SharedPreferences getPreferences( ) {
		return preferences;
	}

	/**
	 * Key strings are what is written to disk; changing one makes previously stored values
	 * unreachable, and the getter falls back to its default.
	 */
	private final String days_difference = "days_difference";
	/**
	 * commit writes synchronously to storage, so each setter blocks its calling thread until the
	 * write finishes.
	 */
	public void setDifferenceInDays(long diff) {
		editor.putLong(days_difference, diff);
		editor.commit();
	}
	public long getDifferenceInDays() {
		// Returns 0 when no difference has been stored yet.
		return preferences.getLong(days_difference, 0);
	}
	
	private final String PLAN_TYPE = "plan_type";
	public void setPlanType(String plan_type) {
		editor.putString(PLAN_TYPE, plan_type);
		editor.commit();
	}
	public String getPlanType() {
		// Defaults to "free" until a plan type is set.
		return preferences.getString(PLAN_TYPE, "free");
	}

	/**
	 * Splash settings form a group of four keys: range status, start-day status, start day and
	 * URL; popup, footer and menu repeat the same pattern with their own keys.
	 */
	private final String SPLASH_RANGE_STATUS = "SPLASH_RANGE_STATUS";
	public void setSplashRangeStatus(boolean status) {
		editor.putBoolean(SPLASH_RANGE_STATUS, status);
		editor.commit();
	}
	/**
	 * Both status flags in each placement group default to true, while the start day defaults to
	 * 0.
	 */
	public boolean getSplashRangeStatus() {
		return preferences.getBoolean(SPLASH_RANGE_STATUS, true);
	}

	private final String SPLASH_STARTDAY_STATUS = "SPLASH_STARTDAY_STATUS";
	public void setSplashStartdayStatus(boolean status) {
		editor.putBoolean(SPLASH_STARTDAY_STATUS, status);
		editor.commit();
	}
	public boolean getSplashStartdayStatus() {
		return preferences.getBoolean(SPLASH_STARTDAY_STATUS, true);
	}

	private final String SPLASH_STARTDAY = "SPLASH_STARTDAY";
	public void setSplashStartday(int startday) {
		editor.putInt(SPLASH_STARTDAY, startday);
		editor.commit();
	}
	public int getSplashStartday() {
		return preferences.getInt(SPLASH_STARTDAY, 0);
	}

	private final String splash_url = "splash_url";
	public void setSplashUrl(String pageurl) {
		editor.putString(splash_url, pageurl);
		editor.commit();
	}
	public String getSplashUrl() {
		// "NA" is returned when no URL has been stored; the popup, footer and menu URL getters use
		// the same default.
		return preferences.getString(splash_url, "NA");
	}

	private final String POPUP_RANGE_STATUS = "POPUP_RANGE_STATUS";
	public void setPopupRangeStatus(boolean status) {
		editor.putBoolean(POPUP_RANGE_STATUS, status);
		editor.commit();
	}
	public boolean getPopupRangeStatus() {
		return preferences.getBoolean(POPUP_RANGE_STATUS, true);
	}

	private final String POPUP_STARTDAY_STATUS = "POPUP_STARTDAY_STATUS";
	public void setPopupStartdayStatus(boolean status) {
		editor.putBoolean(POPUP_STARTDAY_STATUS, status);
		editor.commit();
	}
	public boolean getPopupStartdayStatus() {
		return preferences.getBoolean(POPUP_STARTDAY_STATUS, true);
	}

	private final String POPUP_STARTDAY = "POPUP_STARTDAY";
	public void setPopupStartday(int startday) {
		editor.putInt(POPUP_STARTDAY, startday);
		editor.commit();
	}
	public int getPopupStartday() {
		return preferences.getInt(POPUP_STARTDAY, 0);
	}
	
	private final String popup_url = "popup_url";
	public void setPopupUrl(String pageurl) {
		editor.putString(popup_url, pageurl);
		editor.commit();
	}
	public String getPopupUrl() {
		return preferences.getString(popup_url, "NA");
	}
	
	private final String FOOTER_RANGE_STATUS = "FOOTER_RANGE_STATUS";
	public void setFooterRangeStatus(boolean status) {
		editor.putBoolean(FOOTER_RANGE_STATUS, status);
		editor.commit();
	}
	public boolean getFooterRangeStatus() {
		return preferences.getBoolean(FOOTER_RANGE_STATUS, true);
	}

	private final String FOOTER_STARTDAY_STATUS = "FOOTER_STARTDAY_STATUS";
	public void setFooterStartdayStatus(boolean status) {
		editor.putBoolean(FOOTER_STARTDAY_STATUS, status);
		editor.commit();
	}
	public boolean getFooterStartdayStatus() {
		return preferences.getBoolean(FOOTER_STARTDAY_STATUS, true);
	}

	private final String FOOTER_STARTDAY = "FOOTER_STARTDAY";
	public void setFooterStartday(int startday) {
		editor.putInt(FOOTER_STARTDAY, startday);
		editor.commit();
	}
	public int getFooterStartday() {
		return preferences.getInt(FOOTER_STARTDAY, 0);
	}
	
	private final String footer_url = "footer_url";
	public void setFooterUrl(String pageurl) {
		editor.putString(footer_url, pageurl);
		editor.commit();
	}
	public String getFooterUrl() {
		return preferences.getString(footer_url, "NA");
	}
	
	private final String MENU_RANGE_STATUS = "MENU_RANGE_STATUS";
	public void setMenuRangeStatus(boolean status) {
		editor.putBoolean(MENU_RANGE_STATUS, status);
		editor.commit();
	}
	public boolean getMenuRangeStatus() {
		return preferences.getBoolean(MENU_RANGE_STATUS, true);
	}

	private final String MENU_STARTDAY_STATUS = "MENU_STARTDAY_STATUS";
	public void setMenuStartdayStatus(boolean status) {
		editor.putBoolean(MENU_STARTDAY_STATUS, status);
		editor.commit();
	}
	public boolean getMenuStartdayStatus() {
		return preferences.getBoolean(MENU_STARTDAY_STATUS, true);
	}

	private final String MENU_STARTDAY = "MENU_STARTDAY";
	public void setMenuStartday(int startday) {
		editor.putInt(MENU_STARTDAY, startday);
		editor.commit();
	}
	public int getMenuStartday() {
		return preferences.getInt(MENU_STARTDAY, 0);
	}
	
	private final String menu_url = "menu_url";
	public void setMenuUrl(String pageurl) {
		editor.putString(menu_url, pageurl);
		editor.commit();
	}
	public String getMenuUrl() {
		return preferences.getString(menu_url, "NA");
	}
	
	/**
	 * Uses the literal key "analytics_status" rather than a constant; the enabled check reads
	 * false until this is set.
	 */
	public void setAnalyticsStatus(boolean diff) {
		editor.putBoolean("analytics_status", diff);
		editor.commit();
	}
	public boolean isAnalyticsEnabled() {
		return preferences.getBoolean("analytics_status", false);
	}
	
	private final String analytics_dest = "analytics_dest";
	public void setAnalyticsDestination(int diff) {
		editor.putInt(analytics_dest, diff);
		editor.commit();
	}
	public int getAnalyticsDestination() {
		// Returns 99 when no destination has been stored.
		return preferences.getInt(analytics_dest, 99);
	}

	/**
	 * The page, session, mig and segment switches below all default to false.
	 */
	private final String page_status = "page_status";
	public void setPageStatus(boolean diff) {
		editor.putBoolean(page_status, diff);
		editor.commit();
	}
	public boolean isPageEnabled() {
		return preferences.getBoolean(page_status, false);
	}
	
	private final String session_status = "session_status";
	public void setSessionStatus(boolean diff) {
		editor.putBoolean(session_status, diff);
		editor.commit();
	}
	public boolean isSessionEnabled() {
		return preferences.getBoolean(session_status, false);
	}
	
	private final String mig_status = "mig_status";
	public void setMigAnalyticsStatus(boolean diff) {
		editor.putBoolean(mig_status, diff);
		editor.commit();
	}
	public boolean isMigAnalyticsEnabled() {
		return preferences.getBoolean(mig_status, false);
	}
	
	private final String segment_status = "segment_status";
	public void setSegmentAnalyticsStatus(boolean diff) {
		editor.putBoolean(segment_status, diff);
		editor.commit();
	}
	public boolean isSegmentAnalyticsEnabled() {
		return preferences.getBoolean(segment_status, false);
	}
	
	private final String segment_user_status = "segment_user_status";
	public void setSegmentUserRegStatus(boolean diff) {
		editor.putBoolean(segment_user_status, diff);
		editor.commit();
	}
	public boolean isSegmentUserRegistered() {
		return preferences.getBoolean(segment_user_status, false);
	}

	private final String AnalyticsInterval = "AnalyticsInterval";
	public void setAnalyticsInterval(long status) {
		editor.putLong(AnalyticsInterval, status);
		editor.commit();
	}
	public long getAnalyticsInterval() {
		// Defaults to 5 when no interval is stored.
		return preferences.getLong(AnalyticsInterval, 5);
	}

	private final String AnalyticsLastTime = "AnalyticsLastTime";
	public void setLastTimeAnalyticsSent(long status) {
		editor.putLong(AnalyticsLastTime, status);
		editor.commit();
	}
	public long getLastTimeAnalyticsSent() {
		// Falls back to 99999 rather than 0 when nothing has been recorded.
		return preferences.getLong(AnalyticsLastTime, 99999);
	}

	private final String first_launch_time = "first_launch_time";
	public void setFirstAppLaunchTime(long status) {
		editor.putLong(first_launch_time, status);
		editor.commit();
	}
	public long getFirstAppLaunchTime() {
		// Returns 0 until a first launch time is stored; the last launch time getter below does
		// the same.
		return preferences.getLong(first_launch_time, 0);
	}

	private final String last_launch_time = "last_launch_time";
	public void setLastAppLaunchTime(long status) {
		editor.putLong(last_launch_time, status);
		editor.commit();
	}
	public long getLastAppLaunchTime() {
		return preferences.getLong(last_launch_time, 0);
	}

	private final String sessions = "sessions";
	/**
	 * Overwrites the stored value with the argument; nothing is incremented here.
	 */
	public void setAppSession(long status) {
		editor.putLong(sessions, status);
		editor.commit();
	}
	public long getAppSession() {
		// Returns 0 before any session value is saved.
		return preferences.getLong(sessions, 0);
	}
}
