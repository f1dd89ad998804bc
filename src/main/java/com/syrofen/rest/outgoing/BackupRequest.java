package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * A backup of the user's app data; the caller sets data, version and type.
 */
public class BackupRequest {

	public String action = "SetBackUp";
	public String mewardid;
	public String tokenkey;
	public String data;
	public String email_phone;
	public String registrationmode;
	public String version;
	public String type;

	public BackupRequest(Context context) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		mewardid = preference.getMewardId();
		tokenkey = preference.getTokenKey();
	}
}
