/*
 * Request body with the stored meward id and token key, plus the versionName of the installed
 * package, all filled in by the constructor.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Tells the server the app version that the device now runs.
 */
public class VersionUpdateRequest
{
	public String mewardid;
	public String tokenkey;
	public String appversion;

	public VersionUpdateRequest(Context context)
	{
		AuthorisedPreference preference = new AuthorisedPreference(context);
		mewardid = preference.getMewardId();
		tokenkey = preference.getTokenKey();
		// If the package lookup throws NameNotFoundException, the stack trace is printed and
		// appversion stays null.
		try {
			appversion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
	}
}
