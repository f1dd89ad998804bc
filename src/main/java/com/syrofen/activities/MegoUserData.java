/*
 * Wraps one private SharedPreferences file in typed getter and setter pairs, one pair per key.
 * Each getter falls back to a fixed default: mostly "NA", false or 0, with a few keys having their
 * own. Each setter commits its own edit with apply. The registration flag, and as a fallback the
 * app token, are read from AuthorisedPreference instead, so clear has to reset the registration
 * flag there separately. loadSharedPreferencesFromFile restores a serialized key-value map into
 * whatever preference set it is given. An instance holds nothing but the context and the
 * preferences handle, so every instance reads and writes the same stored values.
 */
package com.syrofen.activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;

/**
 * The MegoUser SDK's own preference store: the user's state, ids and the registration config with
 * the flags taken from it. Text values read "NA" while unset.
 */
public final class MegoUserData {

	/**
	 * Every instance opens this same file name, so renaming it would leave all previously saved
	 * values unreachable.
	 */
	private static final String PREFERENCE_NAME = "MegoUserPreference";
	private final SharedPreferences preferences;
	private final Context context;

	private MegoUserData(Context context) {
		// The application context is kept rather than the caller's, so the stored Context does not
		// hold on to an Activity.
		this.context = context.getApplicationContext();
		preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static MegoUserData getInstance(Context context) {
		// A new wrapper is built on each call with no caching; this is harmless because Android
		// returns the same SharedPreferences object for the same file name within a process.
		return new MegoUserData(context);
	}

	private String getString(String key) {
		// Callers detect an unset value by comparing with "NA", so storing the literal "NA" makes
		// a key look unset.
		return preferences.getString(key, "NA");
	}

	private void setString(String key, String value) {
		// Each setter commits its own edit with apply, which updates memory at once and writes to
		// disk in the background; a run of setters is several separate commits, not one atomic
		// change.
		preferences.edit().putString(key, value).apply();
	}

	private boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	private void setBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	/**
	 * The default is chosen per key by the caller, e.g. picture_size falls back to 300 while the
	 * counters fall back to 0.
	 */
	private int getInt(String key, int def) {
		return preferences.getInt(key, def);
	}

	private void setInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	/** Forgets everything stored here, the config and the registration included. */
	public void clear() {
		// Clearing this file does not touch AuthorisedPreference, so the registration flag stored
		// there is reset by the next line; other values there, such as its token key, are left as
		// they are.
		preferences.edit().clear().apply();
		setUserRegistered(false);
	}

	/**
	 * Loads a map written with Java serialization (see RegistrationHandler.backuppreference) into
	 * the given preferences.
	 */
	@SuppressWarnings("unchecked")
	public static boolean loadSharedPreferencesFromFile(File src, SharedPreferences pref) {
		// Try-with-resources closes the stream; a missing file, a stream that is not a serialized
		// Map, or a read error is caught below and reported as false.
		try (ObjectInputStream input = new ObjectInputStream(new FileInputStream(src))) {
			SharedPreferences.Editor editor = pref.edit();
			// An object that is not a Map fails this cast with ClassCastException, which also
			// lands in the catch; entries are added on top of existing keys, and nothing is
			// removed first.
			for (Map.Entry<String, ?> entry : ((Map<String, ?>) input.readObject()).entrySet()) {
				Object v = entry.getValue();
				// Only the five types SharedPreferences can store are copied; any other value
				// type, such as a Set or Double, is skipped without error.
				if (v instanceof Boolean)
					editor.putBoolean(entry.getKey(), (Boolean) v);
				else if (v instanceof Float)
					editor.putFloat(entry.getKey(), (Float) v);
				else if (v instanceof Integer)
					editor.putInt(entry.getKey(), (Integer) v);
				else if (v instanceof Long)
					editor.putLong(entry.getKey(), (Long) v);
				else if (v instanceof String)
					editor.putString(entry.getKey(), (String) v);
			}
			// All entries are applied together in one commit; if reading fails earlier, apply is
			// never reached and the target preferences stay unchanged.
			editor.apply();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// ids and tokens
	public String getAppMewardId() { return getString("app_mewardid"); }
	public void setAppMewardId(String v) { setString("app_mewardid", v); }
	/** Until the SDK has copied it, the token of the app's authorisation. */
	public String getAppTokenKey() {
		String token = getString("app_tokenkey");
		// The fallback is used only when the local value is unset and the authorised token is
		// longer than two characters, e.g. local "NA" with "abc" returns "abc", but with "ab"
		// returns "NA". The fallback is not written back, so it is read again on every call until
		// setAppTokenKey stores a value.
		return token.equals("NA") && new AuthorisedPreference(context).getTokenKey().length() > 2
				? new AuthorisedPreference(context).getTokenKey() : token;
	}
	public void setAppTokenKey(String v) { setString("app_tokenkey", v); }
	public String getMewardId() { return getString("mewardid"); }
	public void setMewardId(String v) { setString("mewardid", v); }
	public String getTokenKey() { return getString("tokenkey"); }
	public void setTokenKey(String v) { setString("tokenkey", v); }
	public String getMeUserVersion() { return getString("meuser_version"); }
	public void setMeuserVersion(String v) { setString("meuser_version", v); }

	// the user
	public String getUserEmailId() { return getString("user_emailid"); }
	public void setUserEmailId(String v) { setString("user_emailid", v); }
	public String getAnonEmailId() { return getString("anon_emailid"); }
	public void setAnonEmailId(String v) { setString("anon_emailid", v); }
	public String getUserFirstName() { return getString("user_firstname"); }
	public void setUserFirstName(String v) { setString("user_firstname", v); }
	public String getUserLastName() { return getString("user_lastname"); }
	public void setUserLastName(String v) { setString("user_lastname", v); }
	public String getUser_ImgPath() { return getString("user_imgpath"); }
	public void setUser_ImgPath(String v) { setString("user_imgpath", v); }
	public String getBasicInfo() { return getString("basic_info"); }
	public void setBasicInfo(String v) { setString("basic_info", v); }
	/** "countrycode:number", e.g. "91:9876543210". */
	public String getUserContac() { return getString("user_contact"); }
	/**
	 * The string is stored as given; getUserContact in the SDK only returns it when splitting on
	 * ':' gives exactly two parts, so the caller must build "code:number" itself.
	 */
	public void setUserContact(String v) { setString("user_contact", v); }
	public String getCCode() { return getString("ccode"); }
	public void setCCode(String v) { setString("ccode", v); }
	public boolean getSMSVerificationStatus() { return getBoolean("sms_verified"); }
	public void setSMSVerificationStatus(boolean v) { setBoolean("sms_verified", v); }
	/** 0 new, 1 registered (e-mail unverified), 2 registered and verified, 3 anonymous; logout leaves 0. */
	public int getUserStatus() { return getInt("user_status", 0); }
	/**
	 * Any int is accepted; the SDK writes the server's registration or login status here directly.
	 */
	public void setUser_Status(int v) { setInt("user_status", v); }
	/** Kept in the app's authorisation store, which the help desk and the shop read. */
	public boolean getIsUserRegistered() { return new AuthorisedPreference(context).isUserRegistered(); }
	/**
	 * Writes to AuthorisedPreference, not to this file, so the value survives a clear of this
	 * file's keys unless reset explicitly.
	 */
	public void setUserRegistered(boolean v) { new AuthorisedPreference(context).setUserRegisteredStatus(v); }
	public boolean getIsUserLoggedIn() { return getBoolean("user_loggedin"); }
	public void setUserLoggedIn(boolean v) { setBoolean("user_loggedin", v); }
	public boolean getIsRemembered() { return getBoolean("remembered"); }
	public void setIsRemembered(boolean v) { setBoolean("remembered", v); }
	public String getUsedChannel() { return getString("used_channel"); }
	public void setUsedChannel(String v) { setString("used_channel", v); }
	/**
	 * 0 means no login has been recorded; the SDK stores System.currentTimeMillis() here after
	 * each successful registration or login.
	 */
	public long getLastLoginTime() { return preferences.getLong("last_login", 0L); }
	public void setLastLoginTime(long v) { preferences.edit().putLong("last_login", v).apply(); }
	public boolean getIsProfileFetched() { return getBoolean("profile_fetched"); }
	public void setIsProfileFetched(boolean v) { setBoolean("profile_fetched", v); }
	public String getUserStoreId() { return getString("user_store"); }
	public void setUserStoreId(String v) { setString("user_store", v); }
	public String getStoreCubeId() { return getString("store_cube"); }
	public void setStoreCubeId(String v) { setString("store_cube", v); }
	public String getChannel() { return getString("channel"); }
	public void setChannel(String v) { setString("channel", v); }

	// the registration config and its flags
	public String getRegConfig() { return getString("reg_config"); }
	public void setRegConfig(String v) { setString("reg_config", v); }
	public String getThemeType() { return getString("theme_type"); }
	public void setThemeType(String v) { setString("theme_type", v); }
	public String getThemeColor() { return getString("theme_color"); }
	public void setThemeColor(String v) { setString("theme_color", v); }
	/**
	 * Unlike most text keys, this one defaults to "email" rather than "NA".
	 */
	public String getReg_mode() { return preferences.getString("reg_mode", "email"); }
	public void setReg_mode(String v) { setString("reg_mode", v); }
	public String getRegType() { return getString("reg_type"); }
	public void setRegType(String v) { setString("reg_type", v); }
	public String getScreenOrientation() { return getString("screen_orientation"); }
	public void setScreenOrientation(String v) { setString("screen_orientation", v); }
	public String getApprovalType() { return getString("approval_type"); }
	public void setApprovalType(String v) { setString("approval_type", v); }
	public boolean isApprovalApproved() { return getBoolean("approval_approved"); }
	public void setApprovalApproved(boolean v) { setBoolean("approval_approved", v); }
	public boolean getVerify_No() { return getBoolean("verify_no"); }
	public void setVerify_No(boolean v) { setBoolean("verify_no", v); }
	public boolean getShowPassword() { return getBoolean("show_password"); }
	public void setShowPassword(boolean v) { setBoolean("show_password", v); }
	public boolean getAdvanceOpEnabled() { return getBoolean("advance_options"); }
	public void setAdvanceOpEnabled(boolean v) { setBoolean("advance_options", v); }
	public boolean getEmailVerifEnabled() { return getBoolean("email_verification"); }
	public void setEmailVerifEnabled(boolean v) { setBoolean("email_verification", v); }
	public boolean getReverificationOpEnabled() { return getBoolean("reverification"); }
	public void setReverificationOpEnabled(boolean v) { setBoolean("reverification", v); }
	public String getReverificationTime() { return getString("reverification_time"); }
	public void setReverificationTime(String v) { setString("reverification_time", v); }
	public int getReverificationStatus() { return getInt("reverification_status", 0); }
	public void setReverificationStatus(int v) { setInt("reverification_status", v); }
	public boolean getIsAgeEnabled() { return getBoolean("age_enabled"); }
	public void setIsAgeEnabled(boolean v) { setBoolean("age_enabled", v); }
	public boolean getIsAdminEnabled() { return getBoolean("admin_enabled"); }
	public void setIsAdminEnabled(boolean v) { setBoolean("admin_enabled", v); }
	public boolean getIsBillingEnabled() { return getBoolean("billing_enabled"); }
	public void setIsBillingEnabled(boolean v) { setBoolean("billing_enabled", v); }
	public boolean getIsShippingEnabled() { return getBoolean("shipping_enabled"); }
	public void setIsShippingEnabled(boolean v) { setBoolean("shipping_enabled", v); }
	public boolean getIsProfilePicEnable() { return getBoolean("profilepic_enabled"); }
	public void setIsProfilePicEnable(boolean v) { setBoolean("profilepic_enabled", v); }
	public int getMaxPromptDays() { return getInt("max_prompt_days", 0); }
	public void setMaxPromptDays(int v) { setInt("max_prompt_days", v); }
	public int getMaxRegCount() { return getInt("max_reg_count", 0); }
	public void setMaxRegCount(int v) { setInt("max_reg_count", v); }
	/**
	 * Defaults to "0", so parsing an unset value as a number gives zero instead of failing on
	 * "NA".
	 */
	public String getRelaxationTime() { return preferences.getString("relaxation_time", "0"); }
	public void setRelaxationTime(String v) { setString("relaxation_time", v); }
	public boolean getAppDataSyncEnable() { return getBoolean("appdata_sync"); }
	public void setAppDataSyncEnable(boolean v) { setBoolean("appdata_sync", v); }
	public String getAppDataSize() { return getString("appdata_size"); }
	public void setAppDataSize(String v) { setString("appdata_size", v); }
	public String getAppDataMaxVersion() { return getString("appdata_max_version"); }
	public void setAppDataMaxVersion(String v) { setString("appdata_max_version", v); }
	public String getAppDataVersion() { return getString("appdata_version"); }
	public void setAppDataVersion(String v) { setString("appdata_version", v); }

	// prompt counters: "day#count" and "cycle#count"
	public String getEnter_count() { return preferences.getString("enter_count", "0#0"); }
	/**
	 * Stored as "day#count", defaulting to "0#0"; the setter does not check the format, so callers
	 * must keep the '#' separator.
	 */
	public void setEnter_count(String v) { setString("enter_count", v); }
	/**
	 * Same "0#0" default and '#' format as the enter counter, holding cycle and count.
	 */
	public String getCycleCount() { return preferences.getString("cycle_count", "0#0"); }
	public void setCycleCount(String v) { setString("cycle_count", v); }
	public int getSkip_count() { return getInt("skip_count", 0); }
	public void setSkip_count(int v) { setInt("skip_count", v); }
	public int getTotalReg_Count() { return getInt("total_reg_count", 0); }
	public void setTotalReg_count(int v) { setInt("total_reg_count", v); }
	public boolean getREGLaunchHappened() { return getBoolean("reg_launch"); }
	public void setREGLaunchHappened(boolean v) { setBoolean("reg_launch", v); }

	// values from MegoUserConfig
	public String getGPlusClientId() { return getString("gplus_client_id"); }
	public void setGPlusClientId(String v) { setString("gplus_client_id", v); }
	public String getUserAppIconPath() { return getString("app_icon_path"); }
	public void setUserAppIconPath(String v) { setString("app_icon_path", v); }
	public String getUserBgPath() { return getString("user_bg_path"); }
	public void setUserBgPath(String v) { setString("user_bg_path", v); }
	/**
	 * Each index gets its own key, e.g. index 2 uses "user_bg_path2" and index 0 uses
	 * "user_bg_path0", both separate from the plain "user_bg_path". Indexes are not checked
	 * against getTotalBackground, and an unset index returns "NA".
	 */
	public String getUserBgPath(int i) { return getString("user_bg_path" + i); }
	public void setUserBgPath(String v, int i) { setString("user_bg_path" + i, v); }
	public int getTotalBackground() { return getInt("total_background", 0); }
	public void setTotalBackground(int v) { setInt("total_background", v); }
	/**
	 * Defaults to "internal" rather than "NA".
	 */
	public String getStorage() { return preferences.getString("storage", "internal"); }
	public void setStorage(String v) { setString("storage", v); }
	/** {min, max} password length. */
	public String[] getPassValidation() { return preferences.getString("pass_validation", "6#20").split("#"); }
	/**
	 * Joins the bounds with '#', e.g. (8, 16) is stored as "8#16" and read back as {"8", "16"};
	 * registration parses element 0 as the minimum length, and the default is "6#20".
	 */
	public void setPassValidation(int min, int max) { setString("pass_validation", min + "#" + max); }
	/**
	 * Used for both width and height, giving the square Facebook profile picture and the "?sz="
	 * value in the Google image URL; it defaults to 300.
	 */
	public int getPictureSize() { return getInt("picture_size", 300); }
	public void setPictureSize(int v) { setInt("picture_size", v); }
}
