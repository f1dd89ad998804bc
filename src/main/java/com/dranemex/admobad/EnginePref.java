/*
 * Keeps engine settings (media ad count, engine config, engine version, start day) in the private
 * "MeEngineReg" preferences file, reached through one lazily created shared instance. getInstance
 * builds the instance on its first call and only swaps the weakly held context on later calls. The
 * string getters return "NA" when a key is absent, and setString also stores a null value as "NA".
 * The constructor also creates an AuthorisedPreference, kept in a static field.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

import java.lang.ref.WeakReference;

public final class EnginePref {

	private static final String KEY_Engine_CONFIG = "engine_config";
	private static final String MEREG_PREF = "MeEngineReg";
	private static EnginePref meRegSharedPref;
	/**
	 * Held weakly so the shared instance does not keep the context alive; replaced on every
	 * getInstance call.
	 */
	private WeakReference<Context> context;
	private static AuthorisedPreference authorisedPreference;
	private static final String KEY_ENGINE_MEDIA_AD_COUNT = "media_ad_count";
	private static final String KEY_ENGINE_VERSION = "engine_version";
	private static final String KEY_ENGINE_START_DAY = "engine_start_day";
	private final SharedPreferences share;

	EnginePref(Context context) {
		this.context = new WeakReference<Context>(context);
		// The preferences handle comes from the first context only; later contexts passed to
		// getInstance do not reopen it.
		share = context.getSharedPreferences(MEREG_PREF, Context.MODE_PRIVATE);
		authorisedPreference = new AuthorisedPreference(context);
	}

	public static EnginePref getInstance(Context context) {
		if (meRegSharedPref == null) {
			meRegSharedPref = new EnginePref(context);

		}
		meRegSharedPref.updateContext(context);
		return meRegSharedPref;
	}

	private void updateContext(Context context) {
		this.context = new WeakReference<Context>(context);
	}

	/**
	 * A stored null and a never-written key both read back as "NA". commit writes synchronously
	 * and returns whether the write succeeded.
	 */
	private boolean setString(String key, String value) {
		SharedPreferences.Editor editor = share.edit();

		if(value == null)
			value = "NA";
		editor.putString(key, value);
		return editor.commit();
	}

	private  void setStringSecure(String key, String value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putString(key, value);
		// apply writes in the background and reports no result, unlike the commit-based setters.
		editor.apply();
	}

	private String getStringSecure(String key, String defValue) {
		// Reads the stored string exactly as saved, with no extra decoding.
		String value = getString(key, defValue);
		
		return value;
	}

	private boolean setBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	private boolean setInt(String key, int value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	private boolean setLong(String key, long value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(key, value);
		return editor.commit();
	}
	
	
	/**
	 * The value is stored as an int and widened to long here, with 0 when nothing was saved.
	 */
	public long getAdCountMedia(){
		System.out.println("EnginePref.getAdCountMedia "+getInt(KEY_ENGINE_MEDIA_AD_COUNT,0));
		return getInt(KEY_ENGINE_MEDIA_AD_COUNT,0);
	}

	public void setAdCountMedia(int adCount){
		System.out.println("EnginePref.setAdCountMedia "+adCount);
		setInt(KEY_ENGINE_MEDIA_AD_COUNT, adCount);
	}

	public String getEngineConfig(){
		return getStringSecure(KEY_Engine_CONFIG,"NA");
	}

	public void setEngineConfig(String Config){
		setString(KEY_Engine_CONFIG, Config);
	}

	/**
	 * The ads configuration that the event table was last built from, "NA" before the first build.
	 */
	public String getEngineVersion(){
		return getStringSecure(KEY_ENGINE_VERSION,"NA");
	}

	public void setEngineVersion(String version){
		setString(KEY_ENGINE_VERSION, version);
	}

	public void setstartday(String startDay){
		setString(KEY_ENGINE_START_DAY, startDay);
	}

	private long getLong(String key, long defValue) {
		return share.getLong(key, defValue);
	}

	private String getString(String key, String defValue) {
		return share.getString(key, defValue);
	}

	private boolean getBoolean(String key, boolean defValue) {
		return share.getBoolean(key, defValue);
	}

	private int getInt(String key, int defValue) {
		return share.getInt(key, defValue);
	}

	/**
	 * Removes every key in this preferences file, asynchronously through apply.
	 */
	public void clear() {
		SharedPreferences.Editor editor = share.edit();
		editor.clear();
		editor.apply();
	}
}
