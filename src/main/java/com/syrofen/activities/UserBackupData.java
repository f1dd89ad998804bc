package com.syrofen.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The preferences that a restore writes into.
 */
public final class UserBackupData {

	private static final UserBackupData instance = new UserBackupData();
	private SharedPreferences preferences;

	public static UserBackupData getInstance() {
		return instance;
	}

	public void setPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/** The preferences given before the restore, else the app's default ones. */
	public SharedPreferences getPreferences(Context context) {
		return preferences != null ? preferences : PreferenceManager.getDefaultSharedPreferences(context);
	}
}
