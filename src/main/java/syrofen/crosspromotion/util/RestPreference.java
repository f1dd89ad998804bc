/*
 * Singleton wrapper over one private SharedPreferences file holding a session token, an id, the
 * server base URL, a failed-request count and the user email; the string getters default to NA.
 * Each typed setter commits synchronously and then rewrites a text dump of all entries to external
 * storage through writetoSD, so every save touches both the preference file and that dump.
 */
package syrofen.crosspromotion.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Map;

import com.syrofen.megoeventbuilder.util.RestUtility;

public class RestPreference {

	private SharedPreferences share;
	private static final String MEREG_PREF = "RestControllerPref";
	private static final String KEY_TOKEN_KEY = "token_key";
	private static final String KEY_MEWARD_ID = "meward_id";
	private static final String KEY_IP = "ip";
	private static final String KEY_FAILED_REQUEST = "failed_req";
	private static final String KEY_USER_EMAIL_ID = "user_email_id";
	private static RestPreference restSharedPref;

	private RestPreference(Context context) {
		share = context.getSharedPreferences(MEREG_PREF,
				Context.MODE_PRIVATE);
	}

	/**
	 * The first context passed in creates the instance. Later calls return that instance and
	 * ignore their own context.
	 */
	public static RestPreference getInstance(Context context) {
		if (restSharedPref == null) {
			restSharedPref = new RestPreference(context);
		}
		return restSharedPref;
	}

	private boolean setString(String key, String value) {
		Editor editor = share.edit();
		editor.putString(key, value);
		// commit writes synchronously and returns false if it fails; the public setters discard
		// this status.
		boolean status = editor.commit();
		writetoSD(share);
		return status;
	}

	private boolean setBoolean(String key, boolean value) {
		Editor editor = share.edit();
		editor.putBoolean(key, value);
		boolean status = editor.commit();
		writetoSD(share);
		return status;
	}

	private boolean setInt(String key, int value) {
		Editor editor = share.edit();
		editor.putInt(key, value);
		boolean status = editor.commit();
		writetoSD(share);
		return status;
	}

	private boolean setLong(String key, long value) {
		Editor editor = share.edit();
		editor.putLong(key, value);
		boolean status = editor.commit();
		writetoSD(share);
		return status;
	}

	private long getLong(String key, long defaultValue) {
		return share.getLong(key, defaultValue);
	}

	private String getString(String key, String defaultValue) {
		return share.getString(key, defaultValue);
	}

	private boolean getBoolean(String key, boolean defaultValue) {
		return share.getBoolean(key, defaultValue);
	}

	private int getInt(String key, int defaultValue) {
		return share.getInt(key, defaultValue);
	}

	public String getMewardId() {
		return getString(KEY_MEWARD_ID, "NA");
	}

	public void setMewardId(String id) {
		setString(KEY_MEWARD_ID, id);
	}

	public String getTokenKey() {
		return getString(KEY_TOKEN_KEY, "NA");
	}

	public void setTokenKey(String key) {
		setString(KEY_TOKEN_KEY, key);
	}

	public void setIP(String ip) {
		// The argument must be a bare host, with an optional port, because the scheme and service
		// path are added here. getIP then returns a complete base URL.
		setString(KEY_IP, "http://" + ip + "/me_users/MeUser/meuser/");
	}

	public String getIP() {
		return getString(KEY_IP, RestUtility.MEUSER_URL);
	}

	public int getFailedRequest() {
		// Returns zero when no count has been stored.
		return getInt(KEY_FAILED_REQUEST, 0);
	}

	public void setFailedRequest(int n) {
		setInt(KEY_FAILED_REQUEST, n);
	}
	
	
	
	
	public void setUserEmailID(String userEmailID)
	{
		setString(KEY_USER_EMAIL_ID, userEmailID);
	}
	
	public String getUserEmailID()
	{
		return getString(KEY_USER_EMAIL_ID, "NA");
	}
	
	
	
	public static void writetoSD(SharedPreferences share) {
		// to print content of shared preferences to SD card
		File sdcard = new File(Environment.getExternalStorageDirectory()
				.toString());
		File file = new File(sdcard, "RestPreference");
		try {

			FileWriter fileWriter = new FileWriter(file);
			PrintWriter out = new PrintWriter(fileWriter);

			// The file is rewritten from scratch on each call, one "key: value" line per entry, so
			// it mirrors the whole preference file after the change.
			for (Map.Entry<String, ?> entry : share.getAll().entrySet()) {

				// the token and the user's identity are not written in clear
				Object value = isPrivateKey(entry.getKey()) ? "****"
						: entry.getValue();
				out.println(entry.getKey() + ": "
						+ value.toString());
			}

			out.close();

			fileWriter.close();

		} catch (Exception e) {
			// Any failure is only printed. The preference write has already succeeded or failed by
			// this point.
			System.out.println("<<<checking RestPreference.writetoSD() " + e);
		}

	}

	private static boolean isPrivateKey(String key) {
		// This covers the token, email and meward id keys, so those three values are masked in the
		// dump.
		return KEY_TOKEN_KEY.equals(key) || KEY_USER_EMAIL_ID.equals(key)
				|| KEY_MEWARD_ID.equals(key);
	}

	public void clear() {
		Editor edit = share.edit();

		edit.clear();
		// apply clears the in-memory values at once, so the dump written next contains no entries
		// even while the disk write is still pending.
		edit.apply();
		writetoSD(share);
	}

}
